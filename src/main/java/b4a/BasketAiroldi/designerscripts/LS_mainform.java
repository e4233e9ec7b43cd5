package b4a.BasketAiroldi.designerscripts;

public class LS_mainform{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
         java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
         int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("logo").vw.setLeft((int)(width*0.125));
views.get("logo").vw.setWidth((int)(width*0.75));
// Logo height follows its width, so parent width 800 gives a logo 600 wide and 396 high at left
// 100.
views.get("logo").vw.setHeight((int)(views.get("logo").vw.getWidth()*0.66));
views.get("menu").vw.setLeft((int)(width*0.15));
views.get("menu").vw.setTop((int)(views.get("logo").vw.getTop()+views.get("logo").vw.getHeight()));
views.get("menu").vw.setWidth((int)(width*0.7));
views.get("menu").vw.setTop((int)(views.get("logo").vw.getTop()+views.get("logo").vw.getHeight()));
// The menu's top must already be set when this runs, because its height is read from that top.
views.get("menu").vw.setHeight((int)(views.get("bottom").vw.getTop()-views.get("menu").vw.getTop()));
return;
}
}
