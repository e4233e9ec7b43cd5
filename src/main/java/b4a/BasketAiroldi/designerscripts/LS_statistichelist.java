/*
 * Lays out one match entry. Home and away team names sit in two 46% columns, with a logo under
 * each and each score beside its logo on the inner side. Date and federation text are centered
 * between the logos. Logos, scores and federazione read positions of views placed earlier, so the
 * order of statements matters.
 */
package b4a.BasketAiroldi.designerscripts;

public class LS_statistichelist {
 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
	int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
props.get("squadracasa").vw.setWidth((int)((0.46)*(width)));
props.get("squadrafuoricasa").vw.setLeft((int)((0.52)*(width)));
props.get("squadrafuoricasa").vw.setWidth((int)((0.46)*(width)));
// Each logo sits 1*scale below its team name; the name columns must already be placed.
props.get("logocasa").vw.setTop((int)((props.get("squadracasa").vw.getTop())+(props.get("squadracasa").vw.getHeight())+(1.0)*(scale)));
props.get("logofuoricasa").vw.setTop((int)((props.get("squadrafuoricasa").vw.getTop())+(props.get("squadrafuoricasa").vw.getHeight())+(1.0)*(scale)));
props.get("punticasa").vw.setLeft((int)((props.get("logocasa").vw.getLeft())+(props.get("logocasa").vw.getWidth())));
// A top of incontro's height minus the score's own height puts the score's bottom edge at a y
// equal to incontro's height; heights 200 and 50 give a top of 150.
props.get("punticasa").vw.setTop((int)((props.get("incontro").vw.getHeight())-(props.get("punticasa").vw.getHeight())));
// The away score ends exactly at logofuoricasa's left edge, mirroring punticasa, which starts at
// logocasa's right edge.
props.get("puntifuoricasa").vw.setLeft((int)((props.get("logofuoricasa").vw.getLeft())-(props.get("puntifuoricasa").vw.getWidth())));
props.get("puntifuoricasa").vw.setTop((int)((props.get("incontro").vw.getHeight())-(props.get("puntifuoricasa").vw.getHeight())));
props.get("data").vw.setTop((int)((props.get("logocasa").vw.getTop())+(0)));
// A 17% left plus a 66% width leaves 17% on each side, so data is centered; at width 1080 that
// gives left (int)183.6 = 183 and width (int)712.8 = 712.
props.get("data").vw.setWidth((int)((0.66)*(width)));
props.get("data").vw.setLeft((int)((0.17)*(width)));
// federazione copies data's left and width and sits directly below it, so data must be placed
// first.
props.get("federazione").vw.setTop((int)((props.get("data").vw.getTop())+(props.get("data").vw.getHeight())));
props.get("federazione").vw.setLeft((int)((props.get("data").vw.getLeft())+(0)));
props.get("federazione").vw.setWidth((int)((props.get("data").vw.getWidth())+(0)));
}}
