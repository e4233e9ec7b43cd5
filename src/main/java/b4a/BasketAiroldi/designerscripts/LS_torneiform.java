/*
 * Lays out a tournament form top-down as rows of labels with their edits. Rows are separated by 1%
 * of height, and most edits sit 1*scale below their label. Some rows are one full 95%-width field;
 * others split into columns, three at 30% or two at 45% with the right one starting at 52%. Each
 * row's top is computed from the bottom of a view placed earlier, so statements must keep their
 * order. Lefts of the first-column views are not set here and stay as they were before this
 * method.
 */
package b4a.BasketAiroldi.designerscripts;

public class LS_torneiform {
 
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props,
	int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
props.get("label_torneo").vw.setTop((int)((0.02)*(height)));
props.get("edit_torneo").vw.setTop((int)((props.get("label_torneo").vw.getTop())+(props.get("label_torneo").vw.getHeight())));
props.get("edit_torneo").vw.setWidth((int)((0.95)*(width)));
props.get("label_id").vw.setTop((int)((props.get("label_torneo").vw.getTop())+(0)));
// This right-aligns label_id so its right edge sits at 97% of width; at width 1080 with a label
// width of 100, left is (int)(1047.6-100) = 947.
props.get("label_id").vw.setLeft((int)((0.97)*(width)-(props.get("label_id").vw.getWidth())));
// The three labels of this row all take the same top, 1% of height below edit_torneo's bottom, and
// each edit goes 1*scale under its own label.
props.get("label_anno").vw.setTop((int)((props.get("edit_torneo").vw.getTop())+(props.get("edit_torneo").vw.getHeight())+((0.01)*(height))));
props.get("edit_anno").vw.setTop((int)((props.get("label_anno").vw.getTop())+(props.get("label_anno").vw.getHeight())+(1.0)*(scale)));
props.get("edit_anno").vw.setWidth((int)((0.3)*(width)));
props.get("label_tipotorneo").vw.setTop((int)((props.get("edit_torneo").vw.getTop())+(props.get("edit_torneo").vw.getHeight())+((0.01)*(height))));
// The second and third columns start at 35% and 67% of width, each with a 30% width.
props.get("label_tipotorneo").vw.setLeft((int)((0.35)*(width)));
props.get("edit_tipotorneo").vw.setTop((int)((props.get("label_tipotorneo").vw.getTop())+(props.get("label_tipotorneo").vw.getHeight())+(1.0)*(scale)));
props.get("edit_tipotorneo").vw.setLeft((int)((props.get("label_tipotorneo").vw.getLeft())+(0)));
props.get("edit_tipotorneo").vw.setWidth((int)((0.3)*(width)));
props.get("label_federazione").vw.setTop((int)((props.get("edit_torneo").vw.getTop())+(props.get("edit_torneo").vw.getHeight())+((0.01)*(height))));
props.get("label_federazione").vw.setLeft((int)((0.67)*(width)));
props.get("edit_federazione").vw.setTop((int)((props.get("label_federazione").vw.getTop())+(props.get("label_federazione").vw.getHeight())+(1.0)*(scale)));
props.get("edit_federazione").vw.setLeft((int)((props.get("label_federazione").vw.getLeft())+(0)));
props.get("edit_federazione").vw.setWidth((int)((0.3)*(width)));
// The next row is measured from edit_anno alone, so a taller edit_tipotorneo or edit_federazione
// does not push it down.
props.get("label_squadra").vw.setTop((int)((props.get("edit_anno").vw.getTop())+(props.get("edit_anno").vw.getHeight())+((0.01)*(height))));
props.get("edit_squadra").vw.setTop((int)((props.get("label_squadra").vw.getTop())+(props.get("label_squadra").vw.getHeight())+(1.0)*(scale)));
props.get("edit_squadra").vw.setWidth((int)((0.95)*(width)));
props.get("label_allenatore").vw.setTop((int)((props.get("edit_squadra").vw.getTop())+(props.get("edit_squadra").vw.getHeight())+((0.01)*(height))));
props.get("edit_allenatore").vw.setTop((int)((props.get("label_allenatore").vw.getTop())+(props.get("label_allenatore").vw.getHeight())+(1.0)*(scale)));
props.get("edit_allenatore").vw.setWidth((int)((0.95)*(width)));
props.get("label_aiutoallenatore").vw.setTop((int)((props.get("edit_allenatore").vw.getTop())+(props.get("edit_allenatore").vw.getHeight())+((0.01)*(height))));
props.get("edit_aiutoallenatore").vw.setTop((int)((props.get("label_aiutoallenatore").vw.getTop())+(props.get("label_aiutoallenatore").vw.getHeight())+(1.0)*(scale)));
// Paired rows use 45% widths, with the right column at 52%; at width 1080 that is width 486 and
// right left (int)561.6 = 561.
props.get("edit_aiutoallenatore").vw.setWidth((int)((0.45)*(width)));
props.get("label_accompagnatore").vw.setTop((int)((props.get("label_aiutoallenatore").vw.getTop())+(0)));
props.get("label_accompagnatore").vw.setLeft((int)((0.52)*(width)));
// edit_accompagnatore is measured from label_aiutoallenatore's top and height rather than its own
// label's, so both edits of the row share one top.
props.get("edit_accompagnatore").vw.setTop((int)((props.get("label_aiutoallenatore").vw.getTop())+(props.get("label_aiutoallenatore").vw.getHeight())+(1.0)*(scale)));
props.get("edit_accompagnatore").vw.setLeft((int)((props.get("label_accompagnatore").vw.getLeft())+(0)));
props.get("edit_accompagnatore").vw.setWidth((int)((0.45)*(width)));
// The palestra/telefono pair both start 1% of height below edit_aiutoallenatore's bottom.
props.get("label_palestra").vw.setTop((int)((props.get("edit_aiutoallenatore").vw.getTop())+(props.get("edit_aiutoallenatore").vw.getHeight())+((0.01)*(height))));
props.get("edit_palestra").vw.setTop((int)((props.get("label_palestra").vw.getTop())+(props.get("label_palestra").vw.getHeight())+(1.0)*(scale)));
props.get("edit_palestra").vw.setWidth((int)((0.45)*(width)));
props.get("label_telefono").vw.setLeft((int)((0.52)*(width)));
props.get("label_telefono").vw.setTop((int)((props.get("edit_aiutoallenatore").vw.getTop())+(props.get("edit_aiutoallenatore").vw.getHeight())+((0.01)*(height))));
props.get("edit_telefono").vw.setLeft((int)((props.get("label_telefono").vw.getLeft())+(0)));
// edit_telefono starts right at its label's bottom with no 1*scale gap, so with equal label
// heights it sits scale pixels higher than edit_palestra.
props.get("edit_telefono").vw.setTop((int)((props.get("label_telefono").vw.getTop())+(props.get("label_telefono").vw.getHeight())));
props.get("edit_telefono").vw.setWidth((int)((0.45)*(width)));
props.get("label_indirizzo").vw.setTop((int)((props.get("edit_palestra").vw.getTop())+(props.get("edit_palestra").vw.getHeight())+((0.01)*(height))));
props.get("edit_indirizzo").vw.setTop((int)((props.get("label_indirizzo").vw.getTop())+(props.get("label_indirizzo").vw.getHeight())+(1.0)*(scale)));
props.get("edit_indirizzo").vw.setWidth((int)((0.45)*(width)));
props.get("label_localita").vw.setLeft((int)((0.52)*(width)));
// label_localita copies label_indirizzo's top, and edit_localita again follows its label with no
// scale gap.
props.get("label_localita").vw.setTop((int)((props.get("label_indirizzo").vw.getTop())+(0)));
props.get("edit_localita").vw.setLeft((int)((props.get("label_localita").vw.getLeft())+(0)));
props.get("edit_localita").vw.setTop((int)((props.get("label_localita").vw.getTop())+(props.get("label_localita").vw.getHeight())));
props.get("edit_localita").vw.setWidth((int)((0.45)*(width)));
// The last row is a single 95%-width field measured from edit_indirizzo's bottom only, with its
// edit placed directly under the label.
props.get("label_urlclassifica").vw.setTop((int)((props.get("edit_indirizzo").vw.getTop())+(props.get("edit_indirizzo").vw.getHeight())+((0.01)*(height))));
props.get("edit_urlclassifica").vw.setTop((int)((props.get("label_urlclassifica").vw.getTop())+(props.get("label_urlclassifica").vw.getHeight())));
props.get("edit_urlclassifica").vw.setWidth((int)((0.95)*(width)));
}}
