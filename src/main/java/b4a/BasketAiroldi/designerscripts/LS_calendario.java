/*
 * Scales every view, fits the list between the "top" header and the "bottom" footer, and puts
 * "seeksquadra" five scale units to the right of "seekanno".
 */
package b4a.BasketAiroldi.designerscripts;

public class LS_calendario{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
         java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
         int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("lista").vw.setTop((int)(views.get("top").vw.getHeight()+scale*1.0));
// For example, height 800, top 60, bottom 50 and scale 2 give 800-60-50-4 = 686, which leaves one
// scale unit of gap at each end.
views.get("lista").vw.setHeight((int)(height*1-views.get("top").vw.getHeight()-views.get("bottom").vw.getHeight()-scale*2.0));
views.get("seeksquadra").vw.setLeft((int)(views.get("seekanno").vw.getLeft()+views.get("seekanno").vw.getWidth()+scale*5.0));
return;
}
}
