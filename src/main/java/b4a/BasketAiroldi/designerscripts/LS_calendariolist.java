package b4a.BasketAiroldi.designerscripts;

public class LS_calendariolist{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
         java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
         int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("squadracasa").vw.setWidth((int)(width*0.46));
views.get("squadrafuoricasa").vw.setLeft((int)(width*0.52));
views.get("squadrafuoricasa").vw.setWidth((int)(width*0.46));
views.get("logocasa").vw.setTop((int)(views.get("squadracasa").vw.getTop()+views.get("squadracasa").vw.getHeight()+scale*1.0));
views.get("logofuoricasa").vw.setTop((int)(views.get("squadrafuoricasa").vw.getTop()+views.get("squadrafuoricasa").vw.getHeight()+scale*1.0));
views.get("punticasa").vw.setLeft((int)(views.get("logocasa").vw.getLeft()+views.get("logocasa").vw.getWidth()));
// Scores are bottom-aligned to the "incontro" view; its height minus their own height gives their
// top.
views.get("punticasa").vw.setTop((int)(views.get("incontro").vw.getHeight()-views.get("punticasa").vw.getHeight()));
// The away score's left is the logo's left minus the score's own width, so its right edge touches
// the away logo.
views.get("puntifuoricasa").vw.setLeft((int)(views.get("logofuoricasa").vw.getLeft()-views.get("puntifuoricasa").vw.getWidth()));
views.get("puntifuoricasa").vw.setTop((int)(views.get("incontro").vw.getHeight()-views.get("puntifuoricasa").vw.getHeight()));
views.get("data").vw.setTop((int)(views.get("logocasa").vw.getTop()));
views.get("data").vw.setWidth((int)(width*0.66));
// 17% + 66% + 17% makes 100%, so the date is centred; federazione then copies its left and width.
views.get("data").vw.setLeft((int)(width*0.17));
views.get("federazione").vw.setTop((int)(views.get("data").vw.getTop()+views.get("data").vw.getHeight()));
views.get("federazione").vw.setLeft((int)(views.get("data").vw.getLeft()));
views.get("federazione").vw.setWidth((int)(views.get("data").vw.getWidth()));
return;
}
}
