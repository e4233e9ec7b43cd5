package b4a.BasketAiroldi.designerscripts;

public class LS_calendarioform{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View view, anywheresoftware.b4a.keywords.LayoutValues LV,
         java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width,
         int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3D);
// Scaling runs first because every later statement reads heights it produces; the widths and
// positions set below then replace the scaled ones.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The first row starts at 2% of the height, which is 16 pixels when the height is 800.
views.get("label_data").vw.setTop((int)(height*0.02));
// Each field sits directly under its label with no gap, so a taller label pushes its field down.
views.get("edit_data").vw.setTop((int)(views.get("label_data").vw.getTop()+views.get("label_data").vw.getHeight()));
views.get("edit_data").vw.setWidth((int)(width*0.25));
// With width 1000 the first-row columns span ora 320–470, fuoricasa 520–720, puntifatti 750–850
// and puntisubiti 870–970, leaving small gaps; changing one fraction can make columns overlap.
views.get("label_ora").vw.setLeft((int)(width*0.32));
views.get("label_ora").vw.setTop((int)(height*0.02));
views.get("edit_ora").vw.setLeft((int)(width*0.32));
views.get("edit_ora").vw.setTop((int)(views.get("label_ora").vw.getTop()+views.get("label_ora").vw.getHeight()));
views.get("edit_ora").vw.setWidth((int)(width*0.15));
views.get("label_fuoricasa").vw.setLeft((int)(width*0.52));
views.get("label_fuoricasa").vw.setTop((int)(height*0.02));
views.get("edit_fuoricasa").vw.setLeft((int)(width*0.52));
views.get("edit_fuoricasa").vw.setTop((int)(views.get("label_fuoricasa").vw.getTop()+views.get("label_fuoricasa").vw.getHeight()));
views.get("edit_fuoricasa").vw.setWidth((int)(width*0.2));
views.get("label_puntifatti").vw.setLeft((int)(width*0.75));
views.get("label_puntifatti").vw.setTop((int)(height*0.02));
views.get("edit_puntifatti").vw.setLeft((int)(width*0.75));
views.get("edit_puntifatti").vw.setTop((int)(views.get("label_puntifatti").vw.getTop()+views.get("label_puntifatti").vw.getHeight()));
views.get("edit_puntifatti").vw.setWidth((int)(width*0.1));
views.get("label_puntisubiti").vw.setLeft((int)(width*0.87));
views.get("label_puntisubiti").vw.setTop((int)(height*0.02));
views.get("edit_puntisubiti").vw.setLeft((int)(width*0.87));
views.get("edit_puntisubiti").vw.setTop((int)(views.get("label_puntisubiti").vw.getTop()+views.get("label_puntisubiti").vw.getHeight()));
views.get("edit_puntisubiti").vw.setWidth((int)(width*0.1));
// Each lower row starts 1% of the height below the field above it. Only edit_data is used for the
// first row, so a taller field elsewhere in that row is not taken into account.
views.get("label_avversario").vw.setTop((int)(views.get("edit_data").vw.getTop()+views.get("edit_data").vw.getHeight()+height*0.01));
views.get("edit_avversario").vw.setTop((int)(views.get("label_avversario").vw.getTop()+views.get("label_avversario").vw.getHeight()));
views.get("edit_avversario").vw.setWidth((int)(width*0.95));
views.get("label_palestra").vw.setTop((int)(views.get("edit_avversario").vw.getTop()+views.get("edit_avversario").vw.getHeight()+height*0.01));
views.get("edit_palestra").vw.setTop((int)(views.get("label_palestra").vw.getTop()+views.get("label_palestra").vw.getHeight()));
views.get("edit_palestra").vw.setWidth((int)(width*0.45));
views.get("label_telefono").vw.setLeft((int)(width*0.52));
// The right-hand pair starts at 52% and reuses the left pair's tops, so both halves of a row line
// up; each field is 45% wide, so with width 1000 the right one spans 520 to 970.
views.get("label_telefono").vw.setTop((int)(views.get("label_palestra").vw.getTop()));
views.get("edit_telefono").vw.setLeft((int)(width*0.52));
views.get("edit_telefono").vw.setTop((int)(views.get("edit_palestra").vw.getTop()));
views.get("edit_telefono").vw.setWidth((int)(width*0.45));
views.get("label_indirizzo").vw.setTop((int)(views.get("edit_palestra").vw.getTop()+views.get("edit_palestra").vw.getHeight()+height*0.01));
views.get("edit_indirizzo").vw.setTop((int)(views.get("label_indirizzo").vw.getTop()+views.get("label_indirizzo").vw.getHeight()));
views.get("edit_indirizzo").vw.setWidth((int)(width*0.45));
views.get("label_localita").vw.setLeft((int)(width*0.52));
views.get("label_localita").vw.setTop((int)(views.get("label_indirizzo").vw.getTop()));
views.get("edit_localita").vw.setLeft((int)(width*0.52));
views.get("edit_localita").vw.setTop((int)(views.get("edit_indirizzo").vw.getTop()));
views.get("edit_localita").vw.setWidth((int)(width*0.45));
views.get("label_email").vw.setTop((int)(views.get("edit_indirizzo").vw.getTop()+views.get("edit_indirizzo").vw.getHeight()+height*0.01));
views.get("edit_email").vw.setTop((int)(views.get("label_email").vw.getTop()+views.get("label_email").vw.getHeight()));
views.get("edit_email").vw.setWidth((int)(width*0.95));
views.get("label_allenatore").vw.setTop((int)(views.get("edit_email").vw.getTop()+views.get("edit_email").vw.getHeight()+height*0.01));
views.get("edit_allenatore").vw.setTop((int)(views.get("label_allenatore").vw.getTop()+views.get("label_allenatore").vw.getHeight()));
views.get("edit_allenatore").vw.setWidth((int)(width*0.45));
views.get("label_dirigente").vw.setLeft((int)(width*0.52));
views.get("label_dirigente").vw.setTop((int)(views.get("label_allenatore").vw.getTop()));
views.get("edit_dirigente").vw.setLeft((int)(width*0.52));
views.get("edit_dirigente").vw.setTop((int)(views.get("edit_allenatore").vw.getTop()));
views.get("edit_dirigente").vw.setWidth((int)(width*0.45));
views.get("label_ritrovo").vw.setTop((int)(views.get("edit_allenatore").vw.getTop()+views.get("edit_allenatore").vw.getHeight()+height*0.01));
views.get("edit_ritrovo").vw.setTop((int)(views.get("label_ritrovo").vw.getTop()+views.get("label_ritrovo").vw.getHeight()));
views.get("edit_ritrovo").vw.setWidth((int)(width*0.95));
views.get("label_note").vw.setTop((int)(views.get("edit_ritrovo").vw.getTop()+views.get("edit_ritrovo").vw.getHeight()+height*0.01));
views.get("edit_note").vw.setTop((int)(views.get("label_note").vw.getTop()+views.get("label_note").vw.getHeight()));
views.get("edit_note").vw.setWidth((int)(width*0.95));
// The notes field is the only one given a height, 20% of the parent, which is 160 when the height
// is 800; nothing here keeps the stacked rows within the parent height.
views.get("edit_note").vw.setHeight((int)(height*0.2));
return;
}
}
