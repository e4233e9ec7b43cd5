/*
 * Stretches lista between the top and bottom views: its top is top's height plus 1*scale, and its
 * height subtracts both bars and 2*scale. It then puts seektorneo 5*scale to the right of
 * seekanno.
 */
package b4a.BasketAiroldi.designerscripts;

public class LS_tornei {
 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
	int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
props.get("lista").vw.setTop((int)((1)*(0)+(props.get("top").vw.getHeight())+(1.0)*(scale)));
props.get("lista").vw.setHeight((int)((1)*(height)-(props.get("top").vw.getHeight())-(props.get("bottom").vw.getHeight())-(2.0)*(scale)));
// With seekanno left 10, width 200 and scale 2, seektorneo's left is 10+200+10 = 220.
props.get("seektorneo").vw.setLeft((int)((props.get("seekanno").vw.getLeft())+(props.get("seekanno").vw.getWidth())+(5.0)*(scale)));
}}
