package b4a.BasketAiroldi.designerscripts;

public class LS_empty{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
         java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
         int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The scroll view fills the space between the top and bottom bars, with one scale unit of space at
// each edge.
views.get("scrollview").vw.setTop((int)(views.get("top").vw.getHeight()+scale*1.0));
views.get("scrollview").vw.setHeight((int)(height*1-views.get("top").vw.getHeight()-views.get("bottom").vw.getHeight()-scale*2.0));
return;
}
}
