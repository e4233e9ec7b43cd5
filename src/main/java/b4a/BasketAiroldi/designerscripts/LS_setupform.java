/*
 * Lays out a settings form by overwriting the positions and sizes of named views after the
 * library's scaling pass, with most coordinates taken as fractions of the given width and height.
 * The upper part is built top-down in rows, with each label above its edit. Statements read tops
 * and heights that earlier statements set, so their order must be kept. The lower part is built
 * bottom-up from the bottom view: first the server field, then its label, then the two password
 * fields and their label above them. Every key read must be present in props, because a missing
 * key gives null and the .vw access throws.
 */
package b4a.BasketAiroldi.designerscripts;

public class LS_setupform {
 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
	int width, int height, float scale) throws Exception{
// The rate is set before scaleAll so that the pass uses it; each setter below then replaces
// whatever that pass gave for that one property.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
// The first row has three columns starting at 2%, 35% and 68% of width, each 30% wide; at width
// 1080 the lefts are 21, 378 and 734 and the width is 324, leaving a 3% gap between columns.
props.get("label_sport").vw.setTop((int)((0.01)*(height)));
props.get("label_sport").vw.setLeft((int)((0.02)*(width)));
props.get("edit_sport").vw.setLeft((int)((props.get("label_sport").vw.getLeft())+(0)));
props.get("edit_sport").vw.setWidth((int)((0.3)*(width)));
// Each edit starts exactly at its label's bottom edge, so it needs the label's top from the line
// above.
props.get("edit_sport").vw.setTop((int)((props.get("label_sport").vw.getTop())+(props.get("label_sport").vw.getHeight())));
// Copying label_sport's top keeps the three labels of the first row aligned.
props.get("label_anno").vw.setTop((int)((props.get("label_sport").vw.getTop())+(0)));
props.get("label_anno").vw.setLeft((int)((0.35)*(width)));
props.get("edit_anno").vw.setLeft((int)((props.get("label_anno").vw.getLeft())+(0)));
props.get("edit_anno").vw.setWidth((int)((0.3)*(width)));
props.get("edit_anno").vw.setTop((int)((props.get("label_anno").vw.getTop())+(props.get("label_anno").vw.getHeight())));
props.get("label_righeestratte").vw.setTop((int)((props.get("label_sport").vw.getTop())+(0)));
props.get("label_righeestratte").vw.setLeft((int)((0.68)*(width)));
props.get("edit_righeestratte").vw.setLeft((int)((props.get("label_righeestratte").vw.getLeft())+(0)));
props.get("edit_righeestratte").vw.setWidth((int)((0.3)*(width)));
props.get("edit_righeestratte").vw.setTop((int)((props.get("label_righeestratte").vw.getTop())+(props.get("label_righeestratte").vw.getHeight())));
// The next row starts 2% of height below edit_sport's bottom; only edit_sport is measured, so a
// taller edit_anno or edit_righeestratte does not push this row down.
props.get("label_torneo").vw.setTop((int)((props.get("edit_sport").vw.getTop())+(props.get("edit_sport").vw.getHeight())+((0.02)*(height))));
props.get("label_torneo").vw.setLeft((int)((0.02)*(width)));
props.get("edit_torneo").vw.setLeft((int)((props.get("label_torneo").vw.getLeft())+(0)));
props.get("edit_torneo").vw.setWidth((int)((0.46)*(width)));
props.get("edit_torneo").vw.setTop((int)((props.get("label_torneo").vw.getTop())+(props.get("label_torneo").vw.getHeight())));
// At 52% with a 46% width, this field pairs with edit_torneo (2% to 48%) on the same top, leaving
// 4% between them.
props.get("edit_selezionaautomatica").vw.setLeft((int)((0.52)*(width)));
props.get("edit_selezionaautomatica").vw.setTop((int)((props.get("edit_torneo").vw.getTop())+(0)));
props.get("edit_selezionaautomatica").vw.setWidth((int)((0.46)*(width)));
props.get("label_intervallonotifica").vw.setTop((int)((props.get("edit_selezionaautomatica").vw.getTop())+(props.get("edit_selezionaautomatica").vw.getHeight())+((0.02)*(height))));
props.get("label_intervallonotifica").vw.setLeft((int)((0.02)*(width)));
props.get("edit_intervallonotifica").vw.setLeft((int)((props.get("label_intervallonotifica").vw.getLeft())+(0)));
props.get("edit_intervallonotifica").vw.setWidth((int)((0.46)*(width)));
props.get("edit_intervallonotifica").vw.setTop((int)((props.get("label_intervallonotifica").vw.getTop())+(props.get("label_intervallonotifica").vw.getHeight())));
props.get("edit_notificarisultati").vw.setLeft((int)((0.52)*(width)));
props.get("edit_notificarisultati").vw.setTop((int)((props.get("edit_intervallonotifica").vw.getTop())+(0)));
props.get("edit_notificarisultati").vw.setWidth((int)((0.46)*(width)));
// Worked through with height 1920, bottom height 100 and edit_server height 60: 1920-100-60-192 =
// 1568, which puts the field's bottom 10% of height above the bottom view's height.
props.get("edit_server").vw.setTop((int)((1)*(height)-(props.get("bottom").vw.getHeight())-(props.get("edit_server").vw.getHeight())-((0.1)*(height))));
props.get("label_server").vw.setTop((int)((props.get("edit_server").vw.getTop())-(props.get("label_server").vw.getHeight())));
props.get("edit_server").vw.setWidth((int)((0.95)*(width)));
props.get("label_server").vw.setTop((int)((props.get("edit_server").vw.getTop())-(props.get("label_server").vw.getHeight())));
props.get("label_server").vw.setWidth((int)((0.95)*(width)));
// Both password fields share one bottom edge 1% of height above label_server; with label_server
// top 1528, field height 60 and height 1920, the top is (int)(1528-60-19.2) = 1448.
props.get("edit_digitapassword").vw.setTop((int)((props.get("label_server").vw.getTop())-(props.get("edit_digitapassword").vw.getHeight())-((0.01)*(height))));
props.get("edit_digitapassword").vw.setWidth((int)((0.46)*(width)));
props.get("edit_ridigitapassword").vw.setTop((int)((props.get("label_server").vw.getTop())-(props.get("edit_ridigitapassword").vw.getHeight())-((0.01)*(height))));
props.get("edit_ridigitapassword").vw.setLeft((int)((0.52)*(width)));
props.get("edit_ridigitapassword").vw.setWidth((int)((0.46)*(width)));
// label_password is measured from edit_digitapassword alone, and its 96% width spans both password
// fields.
props.get("label_password").vw.setTop((int)((props.get("edit_digitapassword").vw.getTop())-(props.get("label_password").vw.getHeight())-((0.01)*(height))));
props.get("label_password").vw.setWidth((int)((0.96)*(width)));
}}
