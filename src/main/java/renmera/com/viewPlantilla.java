package renmera.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row or section view whose content comes from one of several layouts, picked by a string code in
 * the constructor. Each setter below looks up ids from one of those layouts, so it only works on
 * an instance built with the matching code.
 */
public class viewPlantilla extends RelativeLayout {
	
	private ImageView imagenlistado;
	private Context contexto;
	
	//0-> normal //1-> edificio
	public viewPlantilla(Context context, String tipo) {
		super(context);
		
		contexto = context;
		
        // Codes are matched by exact string equality, so "4", "41" and "411" are distinct and at
        // most one layout is inflated. A code with no match inflates nothing, and every later
        // findViewById then returns null. A null tipo throws NullPointerException at the first
        // equals.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tipo.equals("0")) inflater.inflate(R.layout.plantilla, this, true);	//plantilla normal
        if (tipo.equals("1")) inflater.inflate(R.layout.edificios, this, true);	//edificios
        if (tipo.equals("2")) inflater.inflate(R.layout.habilidades, this, true);	//habilidades
        if (tipo.equals("3")) inflater.inflate(R.layout.tropas, this, true);	//tropas
        if (tipo.equals("4")) inflater.inflate(R.layout.casinojuego, this, true);	//casino
        if (tipo.equals("5")) inflater.inflate(R.layout.misiones, this, true);	//misiones
        if (tipo.equals("51")) inflater.inflate(R.layout.misioneslayers, this, true);	//misiones layers
        if (tipo.equals("52")) inflater.inflate(R.layout.misioneslayers2, this, true);	//misiones layers2
        if (tipo.equals("41")) inflater.inflate(R.layout.apuesta, this, true);	//casino apuesta
        if (tipo.equals("411")) inflater.inflate(R.layout.seledificio, this, true);	//seleccion de edificio
        if (tipo.equals("6")) inflater.inflate(R.layout.ranking, this, true);	//ranking
        if (tipo.equals("61")) inflater.inflate(R.layout.espionaje, this, true);	//espionaje
        if (tipo.equals("62")) inflater.inflate(R.layout.sabotaje, this, true);	//sabotaje
        if (tipo.equals("63")) inflater.inflate(R.layout.enviarsms, this, true);	//enviar sms
        if (tipo.equals("7")) inflater.inflate(R.layout.oficina, this, true);	//oficina
        if (tipo.equals("8")) inflater.inflate(R.layout.opciones, this, true);	//opciones
        if (tipo.equals("9")) inflater.inflate(R.layout.powerups, this, true);	//powerups
        if (tipo.equals("10")) inflater.inflate(R.layout.mensajero, this, true);	//mensajero
        if (tipo.equals("100")) inflater.inflate(R.layout.ranking1, this, true);	//ranking
        if (tipo.equals("101")) inflater.inflate(R.layout.ranking2, this, true);	//ranking
        if (tipo.equals("102")) inflater.inflate(R.layout.paginasiguiente, this, true);	//pagina siguiente
        if (tipo.equals("11")) inflater.inflate(R.layout.mensajerochat, this, true);	//mensajero
        if (tipo.equals("111")) inflater.inflate(R.layout.mensajerochatlinea, this, true);	//mensajero
        if (tipo.equals("112")) inflater.inflate(R.layout.mensajerochatlinea2, this, true);	//mensajero
        if (tipo.equals("12")) inflater.inflate(R.layout.tienda, this, true);	//tienda
        if (tipo.equals("13")) inflater.inflate(R.layout.diamantes, this, true);	//diamantes
        if (tipo.equals("14")) inflater.inflate(R.layout.monopolios, this, true);	//monopolio
        if (tipo.equals("15")) inflater.inflate(R.layout.concursomensual, this, true);	//concursomensual
        if (tipo.equals("16")) inflater.inflate(R.layout.concursomensualranking, this, true);	//concursomensualranking
        if (tipo.equals("17")) inflater.inflate(R.layout.casinolistado, this, true);	//casinolistado
        if (tipo.equals("18")) inflater.inflate(R.layout.barcenas, this, true);	//barcenas
        if (tipo.equals("19")) inflater.inflate(R.layout.casinoadmin, this, true);	//casinoadmin
        if (tipo.equals("20")) inflater.inflate(R.layout.redsocial, this, true);	//redsocial
        
    }

	/**
	 * Fills the layout for code "18". The compartido value must be non-null because it is unboxed
	 * for arithmetic.
	 */
	public void setBarcenas(Integer compartido) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		tituloSeccion.setTypeface(face_roboto);
		
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		tituloSeccion2.setTypeface(face_roboto);
		
		TextView textoSinTitulo8 = (TextView)findViewById(R.id.txtConfig);
		textoSinTitulo8.setTypeface(face_roboto);
		
		TextView textoSinTitulo = (TextView)findViewById(R.id.txt1);
		textoSinTitulo.setTypeface(face_roboto);
		
		TextView textoSinTitulo2 = (TextView)findViewById(R.id.txt2);
		textoSinTitulo2.setTypeface(face_roboto);
		// Shows a hundred times the count over the count itself, e.g. compartido 3 gives "300 / 3
		// Amigos".
		textoSinTitulo2.setText(compartido*100 + " / " + compartido + " Amigos" );
		
		TextView continuarFacebook = (TextView)findViewById(R.id.compartirFacebook);
		continuarFacebook.setTypeface(face_roboto);
		
		TextView textoSinTitulo3 = (TextView)findViewById(R.id.txtConfig2);
		textoSinTitulo3.setTypeface(face_roboto);
		
		// The share address travels in the tag, so whatever handles the tap reads it from there
		// rather than from this view.
		continuarFacebook.setTag("http://www.game-share.example/share/"+PortadaActivity.idusuario);
		
		//PARTE SUPERIOR
    	RelativeLayout cab = (RelativeLayout)findViewById(R.id.cabeceraBarcenas);
        PortadaActivity.cambiarTamanoRl(cab, 195);
        
        ImageView iv6 = (ImageView)findViewById(R.id.sobresito);
		// The cast below needs this drawable to be an animation list, otherwise getBackground
		// yields another Drawable type and the cast throws ClassCastException.
		iv6.setBackgroundResource(R.drawable.car000);
	    AnimationDrawable anim6 = (AnimationDrawable)iv6.getBackground();
	    anim6.start();
	  
        
        ImageView iv = (ImageView)findViewById(R.id.caraBarcenas);
		iv.setBackgroundResource(R.drawable.car001);
	    AnimationDrawable anim = (AnimationDrawable)iv.getBackground();
	    anim.start();
	}
	
	/**
	 * Fills the "next page" row for code "102". The tag holds the page to load next, e.g. pag 2
	 * stores 3.
	 */
	public void setMensajeroPagina(Integer pag) {
		
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoSinTitulo = (TextView)findViewById(R.id.nextpage);
		textoSinTitulo.setTypeface(face_roboto);
		textoSinTitulo.setTag(pag+1);
		
		View.OnTouchListener cambiocolor = new View.OnTouchListener() {
		    // Dims the view to 0.4 while pressed and restores it on release or cancel. Returning
		    // false leaves the touch unconsumed, so the view's click handling still runs.
		    public boolean onTouch(final View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		                v.setAlpha((float) 0.4);
		                break;
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL:
		            	v.setAlpha(1);
		                break;
		        }
		        return false;
		    }
		};
		
		textoSinTitulo.setOnTouchListener(cambiocolor);
		
	}
	/**
	 * Fills the casino admin layout for code "19". All values are shown as given, except that
	 * dinero gets a euro sign and boteshoy is shown out of 10.
	 */
	public void setCasinoAdmin(String nombre, String fecha, String ultimobote, String ultimoboteC, String apumax, String dinero, String boteshoy, String botestot) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		tituloSeccion.setTypeface(face_roboto);
		
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		tituloSeccion2.setTypeface(face_roboto);
		
		TextView textoSinTitulo = (TextView)findViewById(R.id.txt11);
		textoSinTitulo.setTypeface(face_roboto);
		TextView textoSinTitulo2 = (TextView)findViewById(R.id.txt12);
		textoSinTitulo2.setTypeface(face_roboto);
		textoSinTitulo2.setText(nombre);
		
		TextView textoSinTitulo3 = (TextView)findViewById(R.id.txt21);
		textoSinTitulo3.setTypeface(face_roboto);
		TextView textoSinTitulo4 = (TextView)findViewById(R.id.txt22);
		textoSinTitulo4.setTypeface(face_roboto);
		textoSinTitulo4.setText(fecha);
		
		TextView textoSinTitulo5 = (TextView)findViewById(R.id.txt31);
		textoSinTitulo5.setTypeface(face_roboto);
		TextView textoSinTitulo6 = (TextView)findViewById(R.id.txt32);
		textoSinTitulo6.setTypeface(face_roboto);
		textoSinTitulo6.setText(ultimobote);
		
		TextView textoSinTitulo7 = (TextView)findViewById(R.id.txt41);
		textoSinTitulo7.setTypeface(face_roboto);
		TextView textoSinTitulo8 = (TextView)findViewById(R.id.txt42);
		textoSinTitulo8.setTypeface(face_roboto);
		textoSinTitulo8.setText(ultimoboteC);
		
		TextView textoSinTitulo11 = (TextView)findViewById(R.id.txt51);
		textoSinTitulo11.setTypeface(face_roboto);
		TextView textoSinTitulo12 = (TextView)findViewById(R.id.txt52);
		textoSinTitulo12.setTypeface(face_roboto);
		textoSinTitulo12.setText(apumax);
		TextView continuarFacebook = (TextView)findViewById(R.id.aumentarApuestaMaxima);
		continuarFacebook.setTypeface(face_roboto);
		
		TextView textoSinTitulo13 = (TextView)findViewById(R.id.txt61);
		textoSinTitulo13.setTypeface(face_roboto);
		TextView textoSinTitulo14 = (TextView)findViewById(R.id.txt62);
		textoSinTitulo14.setTypeface(face_roboto);
		textoSinTitulo14.setText(dinero+"€");
		
		TextView textoSinTitulo17 = (TextView)findViewById(R.id.txt71);
		textoSinTitulo17.setTypeface(face_roboto);
		TextView textoSinTitulo18 = (TextView)findViewById(R.id.txt72);
		textoSinTitulo18.setTypeface(face_roboto);
		textoSinTitulo18.setText(boteshoy+"/10");
		
		TextView textoSinTitulo19 = (TextView)findViewById(R.id.txt81);
		textoSinTitulo19.setTypeface(face_roboto);
		TextView textoSinTitulo20 = (TextView)findViewById(R.id.txt82);
		textoSinTitulo20.setTypeface(face_roboto);
		textoSinTitulo20.setText(botestot);
		
		TextView continuarFacebook2 = (TextView)findViewById(R.id.cobrarDineroAcumulado);
		continuarFacebook2.setTypeface(face_roboto);
		TextView continuarFacebook3 = (TextView)findViewById(R.id.eurovegas);
		continuarFacebook3.setTypeface(face_roboto);
		TextView continuarFacebook4 = (TextView)findViewById(R.id.concursomensualranking);
		continuarFacebook4.setTypeface(face_roboto);
		
		View.OnTouchListener cambiocolor = new View.OnTouchListener() {
		    public boolean onTouch(final View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		                v.setAlpha((float) 0.4);
		                break;
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL:
		            	v.setAlpha(1);
		                break;
		        }
		        return false;
		    }
		};
		
		continuarFacebook.setOnTouchListener(cambiocolor);
		continuarFacebook2.setOnTouchListener(cambiocolor);
		continuarFacebook3.setOnTouchListener(cambiocolor);
		continuarFacebook4.setOnTouchListener(cambiocolor);
		
		
		//PARTE SUPERIOR
    	RelativeLayout cab = (RelativeLayout)findViewById(R.id.cabeceraBarcenas);
        PortadaActivity.cambiarTamanoRl(cab, 195);
		
		ImageView iv = (ImageView)findViewById(R.id.caraBarcenas);
		iv.setBackgroundResource(R.drawable.car001);
	    AnimationDrawable anim = (AnimationDrawable)iv.getBackground();
	    anim.start();
		
	}
	
	/**
	 * An empty titulo keeps the title already in the layout. The pag value must be the text of an
	 * integer, or Integer.parseInt throws NumberFormatException.
	 */
	public void setMensajero(String titulo, String pag) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoTitulo = (TextView)findViewById(R.id.tituloSeccion);
		textoTitulo.setTypeface(face_roboto);
		if (!titulo.equals("")) textoTitulo.setText(titulo);
		
		TextView continuarFacebook = (TextView)findViewById(R.id.menosMensajero);
		continuarFacebook.setTypeface(face_roboto);
		
		if (pag.equals("0")) {
			// Value 8 is View.GONE, so there is no previous-page button on the first page.
			continuarFacebook.setVisibility(8);
		} else {
			// The tag holds the page to go back to, e.g. pag "3" stores 2.
			continuarFacebook.setTag(Integer.parseInt(pag)-1);
			
			View.OnTouchListener cambiocolor = new View.OnTouchListener() {
			    public boolean onTouch(final View v, MotionEvent event) {
			        switch (event.getAction()) {
			            case MotionEvent.ACTION_DOWN:
			                v.setAlpha((float) 0.4);
			                break;
			            case MotionEvent.ACTION_UP:
			            case MotionEvent.ACTION_CANCEL:
			            	v.setAlpha(1);
			                break;
			        }
			        return false;
			    }
			};
			continuarFacebook.setOnTouchListener(cambiocolor);
			
		}
	}
	
	
	
	/**
	 * Fills the missions layout. The esp and sab values equal to "1" mark an active espionage or
	 * sabotage mission, and any other value leaves that block inactive. The espSegundos and
	 * sabSegundos values are unboxed, so they must be non-null whenever their mission is active.
	 */
	public void setMisiones(String esp, String sab, Integer espSegundos, String espEnviados, String espNombre, Integer sabSegundos, String sabEnviados, String sabNombre, String sabEdificio, String attin, String maxattin, String attout, String maxattout, String idcola1, String idcola2) {
		
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		tituloSeccion.setTypeface(face_roboto);
		
		//espionaje************************************			
		TextView titulo1 = (TextView)findViewById(R.id.titulo1);
		titulo1.setTypeface(face_roboto);	
		TextView total_1 = (TextView)findViewById(R.id.total_1);
		total_1.setTypeface(face_roboto);
		TextView cancelar_1 = (TextView)findViewById(R.id.cancelar_1);
		cancelar_1.setTypeface(face_roboto);	
		cancelar_1.setTag(idcola1);
		TextView titulo1_1 = (TextView)findViewById(R.id.titulo1_1);
		titulo1_1.setTypeface(face_roboto);	
		TextView titulo1_2 = (TextView)findViewById(R.id.titulo1_2);
		titulo1_2.setTypeface(face_roboto);	
		TextView titulo1_4 = (TextView)findViewById(R.id.titulo1_4);
		titulo1_4.setTypeface(face_roboto);	
		TextView cancelar_11 = (TextView)findViewById(R.id.cancelar_11);
		cancelar_11.setTypeface(face_roboto);
		
		//sabotaje*********************************************
		TextView titulo2 = (TextView)findViewById(R.id.titulo2);
		titulo2.setTypeface(face_roboto);	
		TextView total_2 = (TextView)findViewById(R.id.total_2);
		total_2.setTypeface(face_roboto);
		TextView cancelar_2 = (TextView)findViewById(R.id.cancelar_2);
		cancelar_2.setTypeface(face_roboto);	
		cancelar_2.setTag(idcola2);
		TextView titulo2_1 = (TextView)findViewById(R.id.titulo2_1);
		titulo2_1.setTypeface(face_roboto);	
		TextView titulo2_2 = (TextView)findViewById(R.id.titulo2_2);
		titulo2_2.setTypeface(face_roboto);	
		TextView titulo2_3 = (TextView)findViewById(R.id.titulo2_3);
		titulo2_3.setTypeface(face_roboto);	
		TextView titulo2_4 = (TextView)findViewById(R.id.titulo2_4);
		titulo2_4.setTypeface(face_roboto);	
		TextView cancelar_22 = (TextView)findViewById(R.id.cancelar_22);
		cancelar_22.setTypeface(face_roboto);	
		
		//ataques disponibles
		TextView txtdemisi = (TextView)findViewById(R.id.txtdemisi1);
		txtdemisi.setTypeface(face_roboto);
		txtdemisi.setText("Ataques Disponibles: "+attin+"/"+maxattin);
		
		TextView txtdemisi2 = (TextView)findViewById(R.id.txtdemisi2);
		txtdemisi2.setTypeface(face_roboto);
		txtdemisi2.setText("Ataques Recibidos: "+attout+"/"+maxattout);
		
		View.OnTouchListener cambiocolor = new View.OnTouchListener() {
		    // View.setAlpha needs API level 11, which is why the lint check is suppressed here.
		    @SuppressLint("NewApi")
			public boolean onTouch(final View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		                v.setAlpha((float) 0.4);
		                break;
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL:
		            	v.setAlpha(1);
		                break;
		        }
		        return false;
		    }
		};
		
		cancelar_22.setOnTouchListener(cambiocolor);
		cancelar_2.setOnTouchListener(cambiocolor);
		cancelar_1.setOnTouchListener(cambiocolor);
		cancelar_11.setOnTouchListener(cambiocolor);
		txtdemisi.setOnTouchListener(cambiocolor);
		txtdemisi2.setOnTouchListener(cambiocolor);
		
		//ANIMACIONES
		ImageView siv = (ImageView)findViewById(R.id.imgmisionesesp);
    	ImageView siv2 = (ImageView)findViewById(R.id.imgmisionessab);
    	
    	// Both mission icons start dimmed. An active mission raises its own icon to full opacity
    	// below.
    	siv.setAlpha((float) 0.15);
    	siv2.setAlpha((float) 0.15);
		
		if (esp.equals("1")) {
			siv.setBackgroundResource(R.drawable.misionesp00);
		    AnimationDrawable anim2 = (AnimationDrawable)siv.getBackground();
		    anim2.start();
		    
		    titulo1_1.setVisibility(View.VISIBLE);			
		    titulo1_2.setVisibility(View.VISIBLE);
		    titulo1_4.setVisibility(View.GONE);
		    cancelar_11.setVisibility(View.GONE);
		    LinearLayout progresos = (LinearLayout)findViewById(R.id.contadorEspionaje);
			progresos.setVisibility(View.VISIBLE);
			siv.setAlpha((float) 1);
			titulo1_1.setText("- Espiando a: "+espNombre);			
		    titulo1_2.setText("- Espias Enviados: "+espEnviados);
		    
		    try {
		    	// The countdown state lives in static fields of PortadaActivity, so only one
		    	// espionage countdown runs at a time. Pending ticks of the previous one are
		    	// removed first; otherwise both would decrement hora1. The catch covers the first
		    	// call, when h1 may not exist yet.
		    	PortadaActivity.h1.removeCallbacksAndMessages(null);
			} catch (Exception e) {}
			PortadaActivity.hora1 = espSegundos;
            PortadaActivity.h1 = new Handler();
            Runnable r2 = new Runnable() {
                public void run() {
                	// The first tick runs after 1 ms and already subtracts one, so the display
                	// starts one second below espSegundos. For example, with 2 the display shows
                	// 1, then 0, then "¡Fin!" about two seconds after the start.
                	PortadaActivity.hora1 = PortadaActivity.hora1 - 1;
                    total_1.setText(""+Utils.timeCalculate(PortadaActivity.hora1));
                    // The countdown ends only once the value has gone below zero, so "0" is shown
                    // for a full second first. Ending also stops rescheduling and relabels the
                    // cancel button as "resultado".
                    if (PortadaActivity.hora1 < 0) {
                        PortadaActivity.h1.removeCallbacksAndMessages(null);
                        total_1.setText("¡Fin!");
                        cancelar_1.setText("resultado");
                        
                    }
                    else {
                        PortadaActivity.h1.postDelayed(this, 1000);
                    }
                }
            };
            PortadaActivity.h1.postDelayed(r2, 1);

	    } 
		
		if (sab.equals("1")) {
			siv2.setBackgroundResource(R.drawable.misionsab00);
		    AnimationDrawable anim3 = (AnimationDrawable)siv2.getBackground();
		    anim3.start();
		    
		    titulo2_1.setVisibility(View.VISIBLE);			
		    titulo2_2.setVisibility(View.VISIBLE);
		    titulo2_3.setVisibility(View.VISIBLE);
		    titulo2_4.setVisibility(View.GONE);
		    cancelar_22.setVisibility(View.GONE);
		    LinearLayout progresos = (LinearLayout)findViewById(R.id.contadorSabotaje);
			progresos.setVisibility(View.VISIBLE);
			siv2.setAlpha((float) 1);
			titulo2_1.setText("- Atacando a: "+sabNombre);			
		    titulo2_2.setText("- Saboteadores Enviados: "+sabEnviados);
		    titulo2_3.setText("- Edificio Obj: "+sabEdificio);
		    
		    try {
		    	// Same rule as for espionage, using the separate static fields h2 and hora2, so
		    	// espionage and sabotage countdowns run independently.
		    	PortadaActivity.h2.removeCallbacksAndMessages(null);
			} catch (Exception e) {}
			PortadaActivity.hora2 = sabSegundos;
            PortadaActivity.h2 = new Handler();
            Runnable r2 = new Runnable() {
                public void run() {
                	// Same timing as the espionage countdown: the first tick after 1 ms, then one
                	// per 1000 ms, ending when hora2 drops below zero.
                	PortadaActivity.hora2 = PortadaActivity.hora2 - 1;
                    total_2.setText(""+Utils.timeCalculate(PortadaActivity.hora2));
                    if (PortadaActivity.hora2 < 0) {
                        PortadaActivity.h2.removeCallbacksAndMessages(null);
                        total_2.setText("¡Fin!");
                        cancelar_2.setText("resultado");
                        
                    }
                    else {
                        PortadaActivity.h2.postDelayed(this, 1000);
                    }
                }
            };
            PortadaActivity.h2.postDelayed(r2, 1);

	    } 
		
	}
	
	/**
	 * Fills one row of the mission history. Only estado "1" counts as success, and any other
	 * value, including an empty one, shows as failure in red.
	 */
	public void setHistorialMisiones(String estado, String fecha, String nombre, String tipoEdificio, String recompensa1, String recompensa2, String user_id) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoRank1 = (TextView)findViewById(R.id.rank_estado1);
		textoRank1.setTypeface(face_roboto);
		if (estado.equals("1")) {
			textoRank1.setText("¡Éxito!");
			textoRank1.setTextColor(getResources().getColor(R.color.verdoso));
		} else {
			textoRank1.setText("¡Fracaso!");
			textoRank1.setTextColor(getResources().getColor(R.color.rojizo));
		}
		
		TextView textoRank2 = (TextView)findViewById(R.id.rank_pos1);
		textoRank2.setTypeface(face_roboto);
		textoRank2.setText(nombre);
		
		TextView textoRank3 = (TextView)findViewById(R.id.rank_user1);
		textoRank3.setTypeface(face_roboto);
		textoRank3.setText(recompensa1+"€");
		
		TextView textoRank4 = (TextView)findViewById(R.id.rank_estado2);
		textoRank4.setTypeface(face_roboto);
		textoRank4.setText(fecha);
		
		TextView textoRank5 = (TextView)findViewById(R.id.rank_pos2);
		textoRank5.setTypeface(face_roboto);
		textoRank5.setText(tipoEdificio);
		
		TextView textoRank6 = (TextView)findViewById(R.id.rank_user2);
		textoRank6.setTypeface(face_roboto);
		textoRank6.setText(recompensa2);
		
		LinearLayout datosUser = (LinearLayout)findViewById(R.id.datosUser1);
    	// The row carries the user id in its tag for whatever handles the tap on it.
    	datosUser.setTag(user_id);
    	
    	View.OnTouchListener cambiocolor = new View.OnTouchListener() {
		    public boolean onTouch(final View v, MotionEvent event) {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN:
		                v.setAlpha((float) 0.4);
		                break;
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL:
		            	v.setAlpha(1);
		                break;
		        }
		        return false;
		    }
		};
		
		datosUser.setOnTouchListener(cambiocolor);
		
	}
	
	/**
	 * Turns the same history row layout into the header. It replaces the texts with column titles,
	 * and its own colour and background set it apart from data rows.
	 */
	public void setHistorialMisiones2() {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoRank1 = (TextView)findViewById(R.id.rank_estado1);
		textoRank1.setTypeface(face_roboto);
		textoRank1.setText("Resultado");
		
		TextView textoRank2 = (TextView)findViewById(R.id.rank_pos1);
		textoRank2.setTypeface(face_roboto);
		textoRank2.setText("Usuario/Objetivo");
		textoRank2.setTextColor(getResources().getColor(R.color.blancoso));
		
		TextView textoRank3 = (TextView)findViewById(R.id.rank_user1);
		textoRank3.setTypeface(face_roboto);
		textoRank3.setText("Recompensa");
		textoRank3.setTextColor(getResources().getColor(R.color.blancoso));
		
		LinearLayout datosUser = (LinearLayout)findViewById(R.id.datosUser1);
		datosUser.setBackgroundResource(R.drawable.amor);
		
	}
	
}
