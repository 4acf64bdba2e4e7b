package renmera.com;
import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.DecimalFormat;

/**
 * Fills in the header and row views for the troop, ranking, casino and monopoly
 * screens, setting their text, fonts, colours, visibility and touch feedback.
 */
public class viewPlantilla extends RelativeLayout {
	/**
	 * Read by every setter to load the font and to resolve row ids by name, so it must be set
	 * before any setter runs.
	 */
	private Context contexto;

	/**
	 * Each value is a float count shown through "#,###", so fractions are rounded away and
	 * thousands are grouped with the default locale's separator. For example, 1234.0 becomes
	 * "1,234" or "1.234". Every flag argument is compared as "1" against a literal, so a null flag
	 * throws here rather than counting as off.
	 */
	public void setTropas(float guard, float esp,float sabot,String strguar,String strsabot,String gratis,String despido,String supersab,String superguard,String superesp){
		DecimalFormat formato = new DecimalFormat("#,###");
		// The font is loaded from assets again on every call, and the same file is used by every
		// setter in this class.
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);
     	TextView tv_2 = (TextView)findViewById(R.id.tituloSeccion2);
     	tv_2.setTypeface(face);
     	TextView tv5 = (TextView)findViewById(R.id.tituloSeccion21);
     	tv5.setTypeface(face);
     	
     	TextView tvtot1 = (TextView)findViewById(R.id.total_1);
     	tvtot1.setTypeface(face);
     	tvtot1.setText(formato.format(sabot));
     	TextView tvtot2 = (TextView)findViewById(R.id.total_2);
     	tvtot2.setTypeface(face);
     	tvtot2.setText(formato.format(guard));
     	TextView tvtot3 = (TextView)findViewById(R.id.total_3);
     	tvtot3.setTypeface(face);
     	tvtot3.setText(formato.format(esp));
     	
     	// Maintenance cost per unit, halved when maintenance is free
		Integer n500 = 100;
		Integer n10mil = 500;
		Integer n100mil = 1000;
		// Worked numbers: with 3 units in the first row the cost reads "Mant: 300€", and with
		// gratis "1" it reads "Mant: 150€". The integer halving is exact for 100, 500 and 1000.
		// Any other value than "1", including "", keeps the full cost.
		if (gratis.equals("1")){
			n500 = n500/2;
			n10mil = n10mil/2;
			n100mil = n100mil/2;
		}
     	
     	TextView tv1 = (TextView)findViewById(R.id.titulo1);
     	TextView tv1_1 = (TextView)findViewById(R.id.titulo1_1);
     	tv1_1.setText("Mant: "+formato.format(n500*sabot)+"€");
     	TextView tv1_2 = (TextView)findViewById(R.id.titulo1_2);
     	tv1_2.setText("Ataque/Defensa: "+strsabot);
     	if (supersab.equals("1")){
     		tv1_2.setTextColor(getResources().getColor(R.color.amarillo));
     	}
     	tv1.setTypeface(face);
     	tv1_1.setTypeface(face);
     	tv1_2.setTypeface(face);
     	
		TextView tvl1 = (TextView)findViewById(R.id.titulolista1);
     	TextView tvl1_1 = (TextView)findViewById(R.id.titulolista1_1);
     	TextView tvl11_2 = (TextView)findViewById(R.id.titulolista1_2);
     	TextView tvl1_2 = (TextView)findViewById(R.id.botonsel1_1);
     	
    	TextView tvl11 = (TextView)findViewById(R.id.titulolista21);
     	TextView tvl11_1 = (TextView)findViewById(R.id.titulolista21_1);
     	TextView tvl111_1 = (TextView)findViewById(R.id.titulolista21_2);
     	TextView tvl111_2 = (TextView)findViewById(R.id.botonsel21_1);

     	tvl1.setTypeface(face);
     	tvl1_1.setTypeface(face);
     	tvl1_2.setTypeface(face);
     	tvl11_2.setTypeface(face);
     	
     	tvl11.setTypeface(face);
     	tvl11_1.setTypeface(face);
     	tvl111_1.setTypeface(face);
     	tvl111_2.setTypeface(face);
     	
     	TextView tv2 = (TextView)findViewById(R.id.titulo2);
     	TextView tv2_1 = (TextView)findViewById(R.id.titulo2_1);
     	tv2_1.setText("Mant: "+formato.format(n10mil*guard)+"€");
     	TextView tv2_2 = (TextView)findViewById(R.id.titulo2_2);
     	tv2_2.setText("Ataque/Defensa: "+strguar);
     	if (superguard.equals("1")){
     		tv2_2.setTextColor(getResources().getColor(R.color.amarillo));
     	}
     	tv2.setTypeface(face);
     	tv2_1.setTypeface(face);
     	tv2_2.setTypeface(face);
     	
     	TextView tvl2 = (TextView)findViewById(R.id.titulolista2);
     	TextView tvl2_1 = (TextView)findViewById(R.id.titulolista2_1);
     	TextView tvl22_2 = (TextView)findViewById(R.id.titulolista2_2);
     	TextView tvl2_2 = (TextView)findViewById(R.id.botonsel2_1);
     	
    	TextView tvl22 = (TextView)findViewById(R.id.titulolista22);
     	TextView tvl22_1 = (TextView)findViewById(R.id.titulolista22_1);
     	TextView tvl222_1 = (TextView)findViewById(R.id.titulolista22_2);
     	TextView tvl222_2 = (TextView)findViewById(R.id.botonsel22_1);
     	
     	tvl2.setTypeface(face);
     	tvl2_1.setTypeface(face);
     	tvl2_2.setTypeface(face);
     	tvl22_2.setTypeface(face);
     	
     	tvl22.setTypeface(face);
     	tvl22_1.setTypeface(face);
     	tvl222_1.setTypeface(face);
     	tvl222_2.setTypeface(face);
     	
     	TextView tv3 = (TextView)findViewById(R.id.titulo3);
     	TextView tv3_1 = (TextView)findViewById(R.id.titulo3_1);
     	tv3_1.setText("Mant: "+formato.format(n100mil*esp)+"€");
     	tv3.setTypeface(face);
     	tv3_1.setTypeface(face);
     	
    	TextView tvl3 = (TextView)findViewById(R.id.titulolista3);
     	TextView tvl3_1 = (TextView)findViewById(R.id.titulolista3_1);
     	TextView tvl33_2 = (TextView)findViewById(R.id.titulolista3_2);
     	TextView tvl3_2 = (TextView)findViewById(R.id.botonsel3_1);
     	
    	TextView tvl33 = (TextView)findViewById(R.id.titulolista33);
     	TextView tvl33_1 = (TextView)findViewById(R.id.titulolista33_1);
     	TextView tvl333_1 = (TextView)findViewById(R.id.titulolista33_2);
     	TextView tvl333_2 = (TextView)findViewById(R.id.botonsel33_1);
     	
     	tvl3.setTypeface(face);
     	tvl3_1.setTypeface(face);
     	tvl3_2.setTypeface(face);
     	tvl33_2.setTypeface(face);
     	
     	tvl33.setTypeface(face);
     	tvl33_1.setTypeface(face);
     	tvl333_1.setTypeface(face);
     	tvl333_2.setTypeface(face);
     	
    	// Returning false leaves the event unconsumed, so the view's own click handling still runs
    	// and this only adds the dimming. ACTION_UP falls through into the ACTION_CANCEL case, and
    	// both restore full opacity. Without the cancel case, a press that slides off the view
    	// would stay at 0.4 alpha.
    	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
		
		tvl333_2.setOnTouchListener(cambiocolor);		
		tvl222_2.setOnTouchListener(cambiocolor);
        tvl111_2.setOnTouchListener(cambiocolor);
        tvl1_2.setOnTouchListener(cambiocolor);
        tvl2_2.setOnTouchListener(cambiocolor);
        tvl3_2.setOnTouchListener(cambiocolor);
        
        // The same gratis flag that halves the costs above also marks all three cost lines yellow,
        // so the reduced price is highlighted wherever it is applied.
        if (gratis.equals("1")){
        	tv1_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tv2_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tv3_1.setTextColor(getResources().getColor(R.color.amarillo));
        }

        
        // With despido "1", the three dismissal cost lines are overwritten with a zero cost.
        // Otherwise they keep whatever text the layout gives them.
        if (despido.equals("1")){
        	tvl11_1.setText("- Coste: 0€ ¡PowerUp Activo!");
        	tvl11_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tvl22_1.setText("- Coste: 0€ ¡PowerUp Activo!");
        	tvl22_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tvl33_1.setText("- Coste: 0€ ¡PowerUp Activo!");
        	tvl33_1.setTextColor(getResources().getColor(R.color.amarillo));
        }

	}
	
	/**
	 * Sets the ranking header. It shows the last and next update times, hides the step buttons
	 * whose value is "0", and gives the navigation labels press feedback.
	 */
	public void setRankingCabecera(String ajmin,String ajmax,String fechainicio,String fecha){
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);
     	
     	TextView tv3 = (TextView)findViewById(R.id.txt_act_1);
     	TextView tv4 = (TextView)findViewById(R.id.txt_act_2);
     	tv3.setTypeface(face);
     	tv3.setText("Última Actualización: "+fechainicio);
     	tv4.setTypeface(face);
     	tv4.setText("Próxima Actualización: "+fecha);
     	
     	TextView tv5 = (TextView)findViewById(R.id.monopolios);
     	tv5.setTypeface(face);
     	
     	TextView tv6 = (TextView)findViewById(R.id.concursomensual);
     	tv6.setTypeface(face);
     	
     	TextView tv1 = (TextView)findViewById(R.id.menosRanking);
     	// The adjustment value is stored as the view's tag before the visibility check, so the tag
     	// is set even on a hidden button. The value "0" hides the button entirely (GONE, so it
     	// takes no space) instead of disabling it.
     	tv1.setTag(ajmin);
     	tv1.setTypeface(face);
     	if (ajmin.equals("0")){
     		tv1.setVisibility(GONE);
     		}
     	
     	TextView tv2 = (TextView)findViewById(R.id.masRanking);
     	tv2.setTypeface(face);
     	tv2.setTag(ajmax);
     	if (ajmax.equals("0")){
     		tv2.setVisibility(GONE);
     	}
     	
		TextView tv10 = (TextView)findViewById(R.id.rank_ico0);
     	TextView tv11 = (TextView)findViewById(R.id.rank_pos0);
     	TextView tv12 = (TextView)findViewById(R.id.rank_user0);
     	TextView tv13 = (TextView)findViewById(R.id.rank_puntos0);
     	tv10.setTypeface(face);
     	tv11.setTypeface(face);
     	tv12.setTypeface(face);
     	tv13.setTypeface(face);
     	
     	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
     	tv1.setOnTouchListener(cambiocolor);
     	tv2.setOnTouchListener(cambiocolor);
     	tv5.setOnTouchListener(cambiocolor);
     	tv6.setOnTouchListener(cambiocolor);
     	
	}
	
	
	/**
	 * Sets the casino list header. Whether the manage or the buy action is visible depends on
	 * whether tenemos is "0".
	 */
	public void setCasinoListadoCabecera(String tenemos){
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);

     	
     	TextView tv5 = (TextView)findViewById(R.id.administrarCasino);
     	tv5.setTypeface(face);
     	TextView tv6 = (TextView)findViewById(R.id.concursomensualranking);
     	tv6.setTypeface(face);
     	// Only "0" shows the buy button. Any other value shows the manage button. The else branch
     	// never hides comprarCasino, so its visibility there is whatever the layout already had.
     	if (tenemos.equals("0")){
     		tv5.setVisibility(GONE);
     		TextView tv7 = (TextView)findViewById(R.id.comprarCasino);
         	tv7.setTypeface(face);
         	tv7.setVisibility(VISIBLE);
     	}else{
     		tv5.setVisibility(VISIBLE);
     	}
     	
		TextView tv10 = (TextView)findViewById(R.id.rank_ico0);
     	TextView tv11 = (TextView)findViewById(R.id.rank_pos0);
     	TextView tv13 = (TextView)findViewById(R.id.rank_puntos0);
     	TextView tv12 = (TextView)findViewById(R.id.rank_info0);
     	
     	
     	tv10.setTypeface(face);
     	tv11.setTypeface(face);
     	tv12.setTypeface(face);
     	tv13.setTypeface(face);
     	
     	
     	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
     	tv5.setOnTouchListener(cambiocolor);
     	tv6.setOnTouchListener(cambiocolor);
     	
	}
	
	
	/**
	 * Sets the monthly contest header. It shows the update times and gives press feedback to the
	 * links to the other rankings and the info label. The mes and idmes arguments are not shown
	 * anywhere in this header.
	 */
	public void setRankingCabeceraConcMens(String mes,String idmes,String fechainicio,String fecha){
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);
     	
     	TextView tv3 = (TextView)findViewById(R.id.txt_act_1);
     	TextView tv4 = (TextView)findViewById(R.id.txt_act_2);
     	tv3.setTypeface(face);
     	tv3.setText("Última Actualización: "+fechainicio);
     	tv4.setTypeface(face);
     	tv4.setText("Próxima Actualización: "+fecha);
     	
     	TextView tv5 = (TextView)findViewById(R.id.monopolios);
     	tv5.setTypeface(face);
     	
     	TextView tv6 = (TextView)findViewById(R.id.ranking2);
     	tv6.setTypeface(face);
     	
     	
		TextView tv10 = (TextView)findViewById(R.id.rank_ico0);
     	TextView tv11 = (TextView)findViewById(R.id.rank_pos0);
     	TextView tv12 = (TextView)findViewById(R.id.rank_user0);
     	TextView tv13 = (TextView)findViewById(R.id.rank_puntos0);
     	tv10.setTypeface(face);
     	tv11.setTypeface(face);
     	tv12.setTypeface(face);
     	tv13.setTypeface(face);
     	
     	TextView tv1 = (TextView)findViewById(R.id.infoSeccion);
     	tv1.setTypeface(face);
     	
     	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
     	tv5.setOnTouchListener(cambiocolor);
     	tv6.setOnTouchListener(cambiocolor);
     	tv1.setOnTouchListener(cambiocolor);
     	
	}
	
	
	/**
	 * Sets the casino ranking header. Despite its name, mes is shown as the next update text.
	 */
	public void setRankingCabeceraCasinos(String nop,String nombreuser,String fechainicio,String mes){
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);
     	
     	TextView tv3 = (TextView)findViewById(R.id.txt_act_1);
     	TextView tv4 = (TextView)findViewById(R.id.txt_act_2);
     	tv3.setTypeface(face);
     	tv3.setText("Última Actualización: "+fechainicio);
     	tv4.setTypeface(face);
     	tv4.setText("Próxima Actualización: "+mes);
     	
     	TextView tv5 = (TextView)findViewById(R.id.eurovegas);
     	tv5.setTypeface(face);
     	
     	
		TextView tv10 = (TextView)findViewById(R.id.rank_ico0);
     	TextView tv11 = (TextView)findViewById(R.id.rank_pos0);
     	TextView tv12 = (TextView)findViewById(R.id.rank_user0);
     	TextView tv13 = (TextView)findViewById(R.id.rank_puntos0);
     	tv10.setTypeface(face);
     	tv11.setTypeface(face);
     	tv12.setTypeface(face);
     	tv13.setTypeface(face);
     	
     	TextView tv1 = (TextView)findViewById(R.id.infoSeccion);
     	tv1.setTypeface(face);
     	
     	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
     	tv5.setOnTouchListener(cambiocolor);
     	tv1.setOnTouchListener(cambiocolor);
     	
	}
	
	public void setRankingMonopolioCabecera(String fechainicio){
		Typeface face = Typeface.createFromAsset(contexto.getAssets(),
				"fuentes/roboto.ttf");
		
     	TextView tv = (TextView)findViewById(R.id.tituloSeccion);
     	tv.setTypeface(face);
     	
     	TextView tv3 = (TextView)findViewById(R.id.txt_act_1);
     	TextView tv4 = (TextView)findViewById(R.id.txt_act_2);
     	tv3.setTypeface(face);
     	tv3.setText("Último: "+fechainicio);
     	tv4.setTypeface(face);
     	// The next run is fixed text, unlike the other headers, which take the next update time as
     	// an argument.
     	tv4.setText("Próximo: Sábado a las 22:00");
     	
     	TextView tv5 = (TextView)findViewById(R.id.ranking2);
     	tv5.setTypeface(face);
     	
     	TextView tv6 = (TextView)findViewById(R.id.concursomensual);
     	tv6.setTypeface(face);
     	
     	TextView tv1 = (TextView)findViewById(R.id.infoSeccion);
     	tv1.setTypeface(face);
     	
     	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            case MotionEvent.ACTION_UP:
		            	view.setAlpha(1f);
		            case MotionEvent.ACTION_CANCEL: {
		            	view.setAlpha(1f);
		            	
		                break;
		            }
		        }
		        return false;
		    }
		};
     	tv6.setOnTouchListener(cambiocolor);
     	tv5.setOnTouchListener(cambiocolor);
     	tv1.setOnTouchListener(cambiocolor);
     	
	}
	
	/**
	 * Fills one ranking row. The header row uses the ids ending in 0, so row views are looked up
	 * by name with contador + 1. For example, contador 0 fills rank_pos1, rank_user1 and
	 * datosUser1. getIdentifier returns 0 for a name the layout lacks, and the lookup then yields
	 * no view, so contador must stay within the rows the layout defines.
	 */
	public void setRankingUser(String posicion,String nombre,String puntos,String id,String lider,Integer contador,String tipo){
		Integer conp = contador + 1;
			Typeface face = Typeface.createFromAsset(contexto.getAssets(),
					"fuentes/roboto.ttf");
			
			//posicion
			int id1 = getResources().getIdentifier("rank_pos"+conp, "id", contexto.getPackageName());
			TextView tv = (TextView)findViewById(id1);
			tv.setText(posicion);
			tv.setTypeface(face);
			
			int id2 = getResources().getIdentifier("rank_user"+conp, "id", contexto.getPackageName());
			TextView tv2 = (TextView)findViewById(id2);
			tv2.setText(nombre);
			tv2.setTypeface(face);
		
			int id3 = getResources().getIdentifier("rank_puntos"+conp, "id", contexto.getPackageName());
			TextView tv3 = (TextView)findViewById(id3);
			tv3.setText(puntos);
			tv3.setTypeface(face);
			
			int id4 = getResources().getIdentifier("rank_info"+conp, "id", contexto.getPackageName());
			TextView tv4 = (TextView)findViewById(id4);
			tv4.setTypeface(face);
			
			// Only "1", "2" and "3" set a position icon. Any other value leaves the row's icon as
			// the layout has it.
			if (lider.equals("1")){
				int id5 = getResources().getIdentifier("icono"+conp, "id", contexto.getPackageName());
		     	ImageView img = (ImageView)findViewById(id5);
		     	img.setBackgroundResource(R.drawable.ball1);
			}else if (lider.equals("2")){
				int id5 = getResources().getIdentifier("icono"+conp, "id", contexto.getPackageName());
		     	ImageView img = (ImageView)findViewById(id5);
		     	img.setBackgroundResource(R.drawable.ball2);
			}else if (lider.equals("3")){
				int id5 = getResources().getIdentifier("icono"+conp, "id", contexto.getPackageName());
		     	ImageView img = (ImageView)findViewById(id5);
		     	img.setBackgroundResource(R.drawable.ball3);
			}
						
			int id7 = getResources().getIdentifier("datosUser"+conp, "id", contexto.getPackageName());
			final LinearLayout ll = (LinearLayout)findViewById(id7);
			// The row's tag carries the user id, and the row is made visible only once it is
			// filled, so unused rows keep the layout's own visibility.
			ll.setTag(id);
			ll.setVisibility(VISIBLE);
			
			// The signed-in user's own row is made unclickable and gets neither the coloured
			// background nor the press feedback. Every other row gets both.
			if (id.equals(PortadaActivity.idusuario)){
				
				ll.setClickable(false);
			}else{
				int id6 = getResources().getIdentifier("bloqueUser"+conp, "id", contexto.getPackageName());
		     	LinearLayout tr = (LinearLayout)findViewById(id6);
		     	// Any value other than "1", including "", gives the red background.
		     	if (tipo.equals("1")){
		     		//verde
		     		tr.setBackgroundResource(R.drawable.amorverde);
		     	}else{
		     		//rojo
		     		tr.setBackgroundResource(R.drawable.amorrojo);
		     	}
		     	
		     	
		     	OnTouchListener cambiocolor = new OnTouchListener(){
				    @Override
				    public boolean onTouch(View view, MotionEvent event) 
				    {
				        switch (event.getAction()) {
				            case MotionEvent.ACTION_DOWN: {
				            	view.setAlpha(0.4f);
				            	}
				                break;
				            case MotionEvent.ACTION_UP:
				            	view.setAlpha(1f);
				            case MotionEvent.ACTION_CANCEL: {
				            	view.setAlpha(1f);
				            	
				                break;
				            }
				        }
				        return false;
				    }
				};
		     	ll.setOnTouchListener(cambiocolor);
		     	
			}
	
	}
	

	/**
	 * Fills one casino row, using the same contador + 1 naming as setRankingUser, so contador 0
	 * fills the views ending in 1. Unlike ranking rows, every casino row gets the press feedback.
	 */
	public void setCasinoList(Integer contador,String activo,String nombre,String id,String info,String info2,String user_id){
		Integer conp = contador + 1;
			Typeface face = Typeface.createFromAsset(contexto.getAssets(),
					"fuentes/roboto.ttf");
			
			int id7 = getResources().getIdentifier("datosUser"+conp, "id", contexto.getPackageName());
			final LinearLayout ll = (LinearLayout)findViewById(id7);
			ll.setTag(id);
			ll.setVisibility(VISIBLE);
			
			// Only "0" shows the ball2 icon. Every other value shows the green one.
			if (activo.equals("0")){
				int id5 = getResources().getIdentifier("icono"+conp, "id", contexto.getPackageName());
		     	ImageView img = (ImageView)findViewById(id5);
		     	img.setBackgroundResource(R.drawable.ball2);
			}else{
				int id5 = getResources().getIdentifier("icono"+conp, "id", contexto.getPackageName());
		     	ImageView img = (ImageView)findViewById(id5);
		     	img.setBackgroundResource(R.drawable.ballverde);
			}
			
			int id2 = getResources().getIdentifier("rank_user"+conp, "id", contexto.getPackageName());
			TextView tv2 = (TextView)findViewById(id2);
			tv2.setText(nombre);
			tv2.setTypeface(face);
		
			int id3 = getResources().getIdentifier("rank_puntos"+conp, "id", contexto.getPackageName());
			TextView tv3 = (TextView)findViewById(id3);
			tv3.setText(info2);
			tv3.setTypeface(face);
			
			int id4 = getResources().getIdentifier("rank_info"+conp, "id", contexto.getPackageName());
			TextView tv4 = (TextView)findViewById(id4);
			tv4.setTypeface(face);
			tv4.setText(info);
		
			OnTouchListener cambiocolor = new OnTouchListener(){
			    @Override
			    public boolean onTouch(View view, MotionEvent event) 
			    {
			        switch (event.getAction()) {
			            case MotionEvent.ACTION_DOWN: {
			            	view.setAlpha(0.4f);
			            	}
			                break;
			            case MotionEvent.ACTION_UP:
			            	view.setAlpha(1f);
			            case MotionEvent.ACTION_CANCEL: {
			            	view.setAlpha(1f);
			            	
			                break;
			            }
			        }
			        return false;
			    }
			};
	     	ll.setOnTouchListener(cambiocolor);
	
	}
	
	
}
