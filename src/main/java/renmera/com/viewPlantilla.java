/*
 * Builds every in-game screen from one custom RelativeLayout: the constructor inflates the layout
 * chosen by a type code, and the caller then invokes the set* method that matches that layout to
 * fill in text, fonts, tags, animations and touch feedback. Values arrive as strings, or as
 * numbers formatted here, and are written straight into views found by id, some of them by an id
 * name built at runtime. Several methods share static state held in PortadaActivity: countdown
 * counters hora1..hora10 with their Handlers h1..h10, the loader view, the loading flag, the
 * current user id and the leader number. Avatar images come either from the app's files directory
 * or from an AsyncTask that downloads them into the view held in the imagenlistado field. Most
 * buttons get a listener that dims them while pressed and returns false, so the view's normal
 * click handling still runs.
 */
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.EditText;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.text.DecimalFormat;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each set* method looks its views up with findViewById on this layout, so it only works after the
 * constructor inflated the matching layout; an id absent from the inflated layout gives null and
 * the first call on it throws NullPointerException.
 */
public class viewPlantilla extends RelativeLayout {
	
	/**
	 * Target view for avatar images; setChatUser and setContenido reassign it, and CargaImagenes
	 * writes whatever view it references when a download finishes, not the view that was current
	 * when the download started.
	 */
	private ImageView imagenlistado;
	/**
	 * Kept from the constructor and used for asset fonts, the private files directory, the package
	 * name in runtime id lookups, and string resources.
	 */
	private Context contexto;
	
	//0-> normal //1-> edificio
	public viewPlantilla(Context context, String tipo) {
		// Passes the context to RelativeLayout before any inflation, because getContext() on the
		// next lines must already return it.
		super(context);
		
		contexto = context;
		
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why every later findViewById call on this object can reach them.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The checks are independent ifs, not else-ifs, but the codes are all distinct, so at most
        // one layout is inflated; equals compares the whole string, so "411" inflates only the
        // building-selection layout and not "4" or "41". An unknown code leaves the view empty,
        // and a null code throws on the first equals call.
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
	 * Fills the sharing screen: applies the font, writes the friend counter, stores the share link
	 * on the share button's tag, resizes the header and starts two frame animations.
	 */
	public void setBarcenas(Integer compartido) {
		// Each set* method loads the font from assets again on every call; nothing in this class
		// caches the Typeface.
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
		// The count is multiplied first and then concatenated, so compartido = 3 gives "300 / 3
		// Amigos"; a null Integer throws when it is unboxed for the multiplication.
		textoSinTitulo2.setText(compartido*100 + " / " + compartido + " Amigos" );
		
		TextView continuarFacebook = (TextView)findViewById(R.id.compartirFacebook);
		continuarFacebook.setTypeface(face_roboto);
		
		TextView textoSinTitulo3 = (TextView)findViewById(R.id.txtConfig2);
		textoSinTitulo3.setTypeface(face_roboto);
		
		// The link is built from the static PortadaActivity.idusuario and stored as the view's
		// tag, so whatever handles the tap can read it from the view itself.
		continuarFacebook.setTag("http://www.game-share.example/share/"+PortadaActivity.idusuario);
		
		//PARTE SUPERIOR
    	RelativeLayout cab = (RelativeLayout)findViewById(R.id.cabeceraBarcenas);
        // The header height is set by a PortadaActivity helper using the constant 195; the same
        // helper and value are used for other headers in this class.
        PortadaActivity.cambiarTamanoRl(cab, 195);
        
        ImageView iv6 = (ImageView)findViewById(R.id.sobresito);
		// The background must be an animation-list drawable, because the next line casts
		// getBackground() to AnimationDrawable; any other drawable type throws ClassCastException.
		// start() begins the frame animation.
		iv6.setBackgroundResource(R.drawable.car000);
	    AnimationDrawable anim6 = (AnimationDrawable)iv6.getBackground();
	    anim6.start();
	  
        
        ImageView iv = (ImageView)findViewById(R.id.caraBarcenas);
		iv.setBackgroundResource(R.drawable.car001);
	    AnimationDrawable anim = (AnimationDrawable)iv.getBackground();
	    anim.start();
	}
	
	/**
	 * Sets up the next-page button of the message list and stores on its tag the page number it
	 * should open.
	 */
	public void setMensajeroPagina(Integer pag) {
		
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoSinTitulo = (TextView)findViewById(R.id.nextpage);
		textoSinTitulo.setTypeface(face_roboto);
		// The tag is an Integer one higher than the current page, e.g. pag = 2 stores 3; a null
		// pag throws when it is unboxed.
		textoSinTitulo.setTag(pag+1);
		
		// Touch feedback used throughout the class: ACTION_DOWN drops the view to 40% opacity, and
		// ACTION_UP or ACTION_CANCEL brings it back to full, so a drag that leaves the view also
		// restores it.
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
		        // Returning false leaves the event unconsumed, so the view's own touch handling,
		        // and with it any click listener, still runs after the alpha change.
		        return false;
		    }
		};
		
		textoSinTitulo.setOnTouchListener(cambiocolor);
		
	}
	/**
	 * Fills the casino administration screen; the layout pairs a caption view (txtN1) with a value
	 * view (txtN2) for each of eight rows, and only the value views get new text.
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
		// The euro sign is appended to the raw string, so the caller must pass an already
		// formatted amount.
		textoSinTitulo14.setText(dinero+"€");
		
		TextView textoSinTitulo17 = (TextView)findViewById(R.id.txt71);
		textoSinTitulo17.setTypeface(face_roboto);
		TextView textoSinTitulo18 = (TextView)findViewById(R.id.txt72);
		textoSinTitulo18.setTypeface(face_roboto);
		// Shown as a fraction of a fixed 10, e.g. boteshoy "4" gives "4/10".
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
		
		// One listener instance is shared by all four buttons; it keeps no state of its own and
		// acts only on the view passed to onTouch.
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
	 * Sets the message list title and the previous-page button, whose tag holds the page it should
	 * open.
	 */
	public void setMensajero(String titulo, String pag) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoTitulo = (TextView)findViewById(R.id.tituloSeccion);
		textoTitulo.setTypeface(face_roboto);
		// An empty title keeps the text defined in the layout.
		if (!titulo.equals("")) textoTitulo.setText(titulo);
		
		TextView continuarFacebook = (TextView)findViewById(R.id.menosMensajero);
		continuarFacebook.setTypeface(face_roboto);
		
		// Page "0" is the first page, so the previous button is hidden and gets no tag or
		// listener; any other value stores page minus one, e.g. "3" stores 2. A non-numeric value
		// throws NumberFormatException from parseInt.
		if (pag.equals("0")) {
			continuarFacebook.setVisibility(View.GONE);
		} else {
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
	 * Fills the missions screen: headers, attack counters and, for each active mission (espionage
	 * and sabotage), an animation, detail lines and a live countdown driven by the shared
	 * PortadaActivity timers.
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
		// The two cancel buttons carry the queue ids of their missions in their tags so the tap
		// handler knows which mission to cancel.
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
		// Shown as available over maximum, e.g. attin "2" and maxattin "5" give "Ataques
		// Disponibles: 2/5".
		txtdemisi.setText("Ataques Disponibles: "+attin+"/"+maxattin);
		
		TextView txtdemisi2 = (TextView)findViewById(R.id.txtdemisi2);
		txtdemisi2.setTypeface(face_roboto);
		txtdemisi2.setText("Ataques Recibidos: "+attout+"/"+maxattout);
		
		View.OnTouchListener cambiocolor = new View.OnTouchListener() {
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
    	
    	// Both mission images start dimmed to 15% and are only raised to full opacity inside the
    	// branch for an active mission, so an inactive mission stays faded.
    	siv.setAlpha((float) 0.15);
    	siv2.setAlpha((float) 0.15);
		
		// Only the exact string "1" marks the espionage mission as active; any other value leaves
		// the layout's default labels and no timer.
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
		    
		    // Stops any runnable still queued on the shared h1 before replacing it, so two
		    // countdowns cannot decrement hora1 at once; h1 may still be null the first time, and
		    // the exception that throws is swallowed.
		    try {
		    	PortadaActivity.h1.removeCallbacksAndMessages(null);
			} catch (Exception e) {}
			// hora1 and h1 are static fields in PortadaActivity and are also used by setEdificios
			// and setHabilidades, so the last of these methods to run owns that timer slot.
			PortadaActivity.hora1 = espSegundos;
            PortadaActivity.h1 = new Handler();
            // Each tick decrements first and then displays, so espSegundos = 2 shows the time for
            // 1, then for 0, and on the third tick hora1 is -1, the handler's queue is cleared and
            // the labels switch to the finished text.
            Runnable r2 = new Runnable() {
                public void run() {
                	PortadaActivity.hora1 = PortadaActivity.hora1 - 1;
                    total_1.setText(""+Utils.timeCalculate(PortadaActivity.hora1));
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
            // The first tick runs after 1 ms instead of immediately inside this call, and each
            // later tick reposts itself with a 1000 ms delay.
            PortadaActivity.h1.postDelayed(r2, 1);

	    } 
		
		// Sabotage uses the same pattern as espionage, but with the h2 and hora2 slot, its own
		// labels and one extra line for the target building.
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
		    
		    // Clears runnables queued on h2 by any earlier countdown that used this slot; a null
		    // h2 on first use is ignored through the caught exception.
		    try {
		    	PortadaActivity.h2.removeCallbacksAndMessages(null);
			} catch (Exception e) {}
			PortadaActivity.hora2 = sabSegundos;
            PortadaActivity.h2 = new Handler();
            Runnable r2 = new Runnable() {
                public void run() {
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
            // Starts the sabotage countdown after 1 ms; it keeps reposting every second until
            // hora2 drops below 0.
            PortadaActivity.h2.postDelayed(r2, 1);

	    } 
		
	}
	
	/**
	 * Fills one row of the mission history: result, target name, reward, date, building type and
	 * the target's user id on the row's tag.
	 */
	public void setHistorialMisiones(String estado, String fecha, String nombre, String tipoEdificio, String recompensa1, String recompensa2, String user_id) {
		Typeface face_roboto 	= Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView textoRank1 = (TextView)findViewById(R.id.rank_estado1);
		textoRank1.setTypeface(face_roboto);
		// Only "1" counts as success, shown with the verdoso color; every other value, including
		// an empty string, is shown as a failure in rojizo.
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
    	// The user id stored on the row's tag is what a tap handler can read to identify the
    	// target; the listener below only handles the press feedback.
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
	 * Turns the same history row layout into a header: it writes column titles instead of data,
	 * and uses a different background and no tag or touch listener.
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

	
	/**
	 * Downloads one image off the main thread and shows it in the imagenlistado view; execute
	 * takes the URL as its only parameter.
	 */
	private class CargaImagenes extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Image name given at construction; it stays empty when an empty string is passed, and
		 * that skips the extra step in onPostExecute.
		 */
		public String iduser = "";

		public CargaImagenes(String idu2){
			// A null argument throws NullPointerException here, because equals is called on it.
			if (!idu2.equals("")){
				iduser=idu2;
			}
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Runs on the AsyncTask worker thread, so the blocking network read in descargarImagen
		 * does not hold up the UI; only params[0] is read.
		 */
		protected Bitmap doInBackground(String... params) {
			String url = params[0];

			// Descargamos la imagen desde la web
			Bitmap imagen = descargarImagen(url);

			return imagen;
		}

		/**
		 * Runs back on the main thread, which makes it the place where views may be touched;
		 * result is null when the download or the decoding failed, and setting a null bitmap
		 * clears the image.
		 */
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			imagenlistado.setImageBitmap(result);
			if (!iduser.equals("")){
				 // The view first gets the cached file's URI and then the downloaded bitmap again,
				 // so the bitmap is what stays visible.
				 imagenlistado.setImageURI(Uri.parse(contexto.getFilesDir()+"/"+iduser));
				 imagenlistado.setImageBitmap(result);
			}
		}
	}

	/**
	 * Fills one chat message: text, date and, when the message has a linked result, a tagged reply
	 * block whose background shows the kind of result.
	 */
	public void setChatConversacion(String idu, String fecha, String mensaje,String contestar,String resultado) {
		Typeface font;
		
		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv =(TextView) findViewById(R.id.mensajeChat);
		tv.setText(mensaje);
		tv.setTypeface(font);

		TextView tv4 =(TextView) findViewById(R.id.fechaSms);
		tv4.setText(fecha);
		tv4.setTypeface(font);
		
		// contestar "0" means no linked result, so the block keeps its layout visibility and has
		// no tag; any other value is stored on the tag and makes the block visible.
		if (!contestar.equals("0")){
			LinearLayout tv5 =(LinearLayout) findViewById(R.id.txtContestar);
			tv5.setTag(contestar);
			tv5.setVisibility(View.VISIBLE);
			// resultado "1" to "7" each pick one result background; any other value shows the
			// block with the background defined in the layout.
			if (resultado.equals("1")){
				tv5.setBackgroundResource(R.drawable.resultadosabok);
			}
			else if (resultado.equals("2")){
				tv5.setBackgroundResource(R.drawable.resultadosabfail);
			}
			else if (resultado.equals("3")){
				tv5.setBackgroundResource(R.drawable.resultadosabnull);
			}
			else if (resultado.equals("4")){
				tv5.setBackgroundResource(R.drawable.resultadoguaok);
			}
			else if (resultado.equals("5")){
				tv5.setBackgroundResource(R.drawable.resultadoguafail);
			}
			else if (resultado.equals("6")){
				tv5.setBackgroundResource(R.drawable.resultadoespok);
			}
			else if (resultado.equals("7")){
				tv5.setBackgroundResource(R.drawable.resultadoespfail);
			}
		}
		
	}
	
	/**
	 * Fills one conversation entry: date, avatar, name, unread line, status dot and a tag that
	 * packs the contact's data for the tap handler.
	 */
	public void setChatUser(String imagen, String nombre, String fecha,String idu2,String leido,String block) {
		Typeface font;
		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv2 =(TextView) findViewById(R.id.fechaUserChat);
		tv2.setText(fecha);
		tv2.setTypeface(font);
		
		// Points the shared image field at this entry's avatar, so a download started below lands
		// here unless another call reassigns the field first.
		imagenlistado = (ImageView) findViewById(R.id.imgUsuarioChat);
		// Contact id "0" is a system contact and takes the branch that picks a built-in icon and
		// name from the leader number; other ids use the user's own picture.
		if (!idu2.equals("0")){
			// The literal string "null" means the contact has no picture, and the avatar keeps the
			// layout image.
			if (!imagen.equals("null")){
				// A file with the image's name in the app's private files directory counts as
				// cached and is shown directly; otherwise the image is downloaded and passed to
				// CargaImagenes with that same name.
				File file = new File(contexto.getFilesDir()+"/"+imagen);
					if (file.exists()){ 
				    	imagenlistado.setImageURI(Uri.parse(contexto.getFilesDir()+"/"+imagen));
					}
					else{
						CargaImagenes nuevaTarea = new CargaImagenes(imagen);
						nuevaTarea.execute("http://img.imagenes.example/podemos/usuarios/" + imagen);
					}
			}
		}
		else{
			// PortadaActivity.lider 1, 2 or 3 chooses the icon and replaces the name shown; any
			// other value leaves both as they are for a system contact.
			if (PortadaActivity.lider==1){
				imagenlistado.setBackgroundResource(R.drawable.icorajoy);
				nombre="Marianico";
			}
			else if (PortadaActivity.lider==2){
				imagenlistado.setBackgroundResource(R.drawable.icopedro);
				nombre="Perico";
			}
			else if (PortadaActivity.lider==3){
				imagenlistado.setBackgroundResource(R.drawable.icopablo);
				nombre="Pablemos";
			}
		}
		
		TextView tv =(TextView) findViewById(R.id.nombreUserChat);
		tv.setTypeface(font);
		tv.setText(nombre);
		LinearLayout ll = (LinearLayout) findViewById(R.id.datosUser);
		// Four fields are joined with "_XX_", e.g. id "42", name "user", image "42.jpg" and block
		// "0" give "42_XX_user_XX_42.jpg_XX_0"; a name or image that contains "_XX_" would add
		// extra pieces when the tag is split.
		ll.setTag(idu2+"_XX_"+nombre+"_XX_"+imagen+"_XX_"+block);
		
		TextView tv3 =(TextView) findViewById(R.id.leidosUserChat);
		tv3.setTypeface(font);
		// "0" means nothing unread; any other value is shown as the unread count, e.g. "3" gives
		// "3 Mensajes sin leer".
		if (leido.equals("0")){
			tv3.setText("Mensajes leidos ...");
		}
		else{
			tv3.setText(leido+" Mensajes sin leer");
		}
		ImageView iv = (ImageView) findViewById(R.id.circulo);
		// A blocked contact ("1") replaces the unread line set just above and uses the blocked
		// dot; every other value uses the normal dot.
		if (block.equals("1")){
			tv3.setText("Usuario Bloqueado");
			iv.setBackgroundResource(R.drawable.circleblock);
		}
		else{
			iv.setBackgroundResource(R.drawable.circle2);
		}
		
	}

	
	/**
	 * Fills the basic target data on a mission screen: name, points, and the ranking shown with a
	 * leading "#", e.g. "7" gives "#7".
	 */
	public void setDatosMisionBasicos(String imagen2, String nombre, String puntos,String ranking,String idusuario) {
		TextView t1;
		TextView t2;
		TextView t3;
		TextView t4;
		TextView t5;
		TextView t6;
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		t1 = (TextView) findViewById(R.id.tit1);
		t2 = (TextView) findViewById(R.id.tit2);
		t3 = (TextView) findViewById(R.id.tit3);
		t4 = (TextView) findViewById(R.id.tit4);
		t5 = (TextView) findViewById(R.id.tit5);
		t6 = (TextView) findViewById(R.id.tit6);

		t1.setTypeface(font);
		t2.setTypeface(font);
		t2.setText(nombre);
		t3.setTypeface(font);
		t4.setTypeface(font);
		t4.setText(puntos);
		t5.setTypeface(font);
		t6.setTypeface(font);
		t6.setText("#"+ranking);
	}

	
	/**
	 * Prepares the espionage form: it prefills the spy-count field with the given value and adds
	 * press feedback to the send button.
	 */
	public void setEspionaje(String espias) {
		TextView t7;
		TextView t8;
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		t7 = (TextView) findViewById(R.id.tit7);
		t8 = (TextView) findViewById(R.id.tit8);

		t7.setTypeface(font);
		t8.setTypeface(font);

		EditText et2 = (EditText) findViewById(R.id.numtropas);
    	et2.setTypeface(font);
    	et2.setText(espias);
    	TextView enviarEspias = (TextView) findViewById(R.id.enviarEspias);
		enviarEspias.setTypeface(font);

		// ACTION_MOVE is listed only to do nothing, so the dimmed state stays while the finger
		// moves and ends with the later UP or CANCEL.
		OnTouchListener cambiocolor = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha((float) 0.4);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha((float) 1);
					break;
				}
				return false;
			}
		};

		enviarEspias.setOnTouchListener(cambiocolor);
	}
	
	
	/**
	 * Same as setEspionaje for sabotage, but with its own count field (numtropas2) and two more
	 * labels; the send button keeps the enviarEspias id in this layout too.
	 */
	public void setSabotaje(String saboteadores) {
		TextView t7;
		TextView t8;
		TextView t9;
		TextView t10;
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		t7 = (TextView) findViewById(R.id.tit7);
		t8 = (TextView) findViewById(R.id.tit8);
		t9 = (TextView) findViewById(R.id.tit9);
		t10 = (TextView) findViewById(R.id.infoSelEdificios);

		t7.setTypeface(font);
		t8.setTypeface(font);
		t9.setTypeface(font);
		t10.setTypeface(font);

		EditText et2 = (EditText) findViewById(R.id.numtropas2);
    	et2.setTypeface(font);
    	et2.setText(saboteadores);
    	TextView enviarEspias = (TextView) findViewById(R.id.enviarEspias);
		enviarEspias.setTypeface(font);

		OnTouchListener cambiocolor = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha((float) 0.4);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha((float) 1);
					break;
				}
				return false;
			}
		};

		enviarEspias.setOnTouchListener(cambiocolor);
	}
	
	/**
	 * Prepares the message form; the recipient's id is stored on the send button's tag so the tap
	 * handler knows where to send the typed text.
	 */
	public void setSms(String idusuario) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		EditText et2 = (EditText) findViewById(R.id.contenidoTexto);
    	et2.setTypeface(font);
    	TextView enviarEspias = (TextView) findViewById(R.id.eviarSMS);
		enviarEspias.setTypeface(font);
		enviarEspias.setTag(idusuario);

		OnTouchListener cambiocolor = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha((float) 0.4);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha((float) 1);
					break;
				}
				return false;
			}
		};

		enviarEspias.setOnTouchListener(cambiocolor);
	}
	
	/**
	 * Fills one betting option: the label text, and the chip amount stored as an Integer tag on
	 * the row so a tap handler can read it back.
	 */
	public void setApuesta(String txt,int fichas) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		LinearLayout ll = (LinearLayout) findViewById(R.id.tableId);
		ll.setTag(fichas);
		TextView tt = (TextView) findViewById(R.id.apuesta);
		tt.setText(txt);
		tt.setTypeface(font);
		
	}
	

	/**
	 * Fills the main screen: money, fame and diamonds through PortadaActivity formatting helpers,
	 * the avatar, popup sizes, the shared loader reference and the menu icons, whose touch
	 * feedback depends on the tutorial step.
	 */
	public void setContenido(double dinero,String imagen,String nombre,Integer fama,Integer diamantes ,Integer tutorial) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv =(TextView) findViewById(R.id.dinero);
		// The raw double goes to the PortadaActivity helper, which both formats it and writes it
		// to the view.
		PortadaActivity.cambiarDinero(tv, dinero);
		
		TextView tv2 =(TextView) findViewById(R.id.wellcome);
		tv2.setText("Bienvenido "+nombre);
		
		TextView tv3 =(TextView) findViewById(R.id.fama);
		PortadaActivity.cambiarFama(tv3, fama);
		
		TextView tv4 =(TextView) findViewById(R.id.creditos);
		PortadaActivity.cambiarDiamantes(tv4, diamantes);
		
		TextView tv6 =(TextView) findViewById(R.id.tituloPopup);
		TextView tv7 =(TextView) findViewById(R.id.descripcionPopup);
		TextView tv8 =(TextView) findViewById(R.id.tituloPopup2);
		TextView tv9 =(TextView) findViewById(R.id.paradosTotales);
		TextView tv10 =(TextView) findViewById(R.id.waitblemos);
		TextView tv11 =(TextView) findViewById(R.id.tituloPopup3);
		TextView tv12 =(TextView) findViewById(R.id.nuevoMensajeSms);
		
		
		tv.setTypeface(font);
		tv2.setTypeface(font);
		tv3.setTypeface(font);
		tv4.setTypeface(font);
		
		tv6.setTypeface(font);
		tv7.setTypeface(font);
		tv8.setTypeface(font);
		tv9.setTypeface(font);
		tv10.setTypeface(font);
		tv11.setTypeface(font);
		tv12.setTypeface(font);
		
		// Same cache-or-download choice as in setChatUser: a file with this name in the private
		// files directory is shown directly, otherwise a CargaImagenes task fetches it into this
		// view.
		imagenlistado = (ImageView) findViewById(R.id.imgusuario);
		File file = new File(contexto.getFilesDir()+"/"+imagen);
		if (file.exists()){ 
	    	imagenlistado.setImageURI(Uri.parse(contexto.getFilesDir()+"/"+imagen));
		}
		else{
			CargaImagenes nuevaTarea = new CargaImagenes(imagen);
			nuevaTarea.execute("http://img.imagenes.example/podemos/usuarios/" + imagen);
		}
		
		ImageView iv3 =(ImageView) findViewById(R.id.asesoria);
		PortadaActivity.cambiarTamano(iv3,50);
		ImageView iv4 =(ImageView) findViewById(R.id.noconex);
		PortadaActivity.cambiarTamano(iv4,50);
		
		ImageView iv5 =(ImageView) findViewById(R.id.cabecerapopup);
		PortadaActivity.cambiarTamano(iv5,28);
		ImageView iv6 =(ImageView) findViewById(R.id.bottompopup);
		PortadaActivity.cambiarTamano(iv6,18);

		ImageView iv7 =(ImageView) findViewById(R.id.cabecerapopup2);
		PortadaActivity.cambiarTamano(iv7,28);
		ImageView iv8 =(ImageView) findViewById(R.id.bottompopup2);
		PortadaActivity.cambiarTamano(iv8,18);
		
		ImageView iv7_2 =(ImageView) findViewById(R.id.cabecerapopup3);
		PortadaActivity.cambiarTamano(iv7_2,28);
		ImageView iv8_2 =(ImageView) findViewById(R.id.bottompopup3);
		PortadaActivity.cambiarTamano(iv8_2,18);
		
		ImageView iv9 =(ImageView) findViewById(R.id.titulocargando);
		PortadaActivity.cambiarTamano(iv9,115);
		ImageView iv10 =(ImageView) findViewById(R.id.mas5000);
		PortadaActivity.cambiarTamano(iv10,50);
		RelativeLayout iv20 =(RelativeLayout) findViewById(R.id.cargando2);
		// Publishes the loading overlay as a static reference; setRedSocial hides it through this
		// same reference when a web page finishes loading.
		PortadaActivity.loader=iv20;
		
		
		OnTouchListener cambiocolor = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha((float) 0.4);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha((float) 1);
					break;
				}
				return false;
			}
		};

		// The home icon gets press feedback in every case; the ten section icons below get it only
		// outside the tutorial.
		ImageView siv = (ImageView) findViewById(R.id.portada);
		siv.setOnTouchListener(cambiocolor);

		ImageView siv2 = (ImageView) findViewById(R.id.edificios);
		ImageView siv3 = (ImageView) findViewById(R.id.habilidades);
		ImageView siv4 = (ImageView) findViewById(R.id.tropas);
		ImageView siv5 = (ImageView) findViewById(R.id.eurovegas);
		
		ImageView siv6 = (ImageView) findViewById(R.id.misiones);
		ImageView siv7 = (ImageView) findViewById(R.id.powerups);
		ImageView siv8 = (ImageView) findViewById(R.id.ranking);
		ImageView siv9 = (ImageView) findViewById(R.id.oficina);
		ImageView siv10 = (ImageView) findViewById(R.id.config);
		ImageView siv11 = (ImageView) findViewById(R.id.news);
		
		ImageView bar = (ImageView) findViewById(R.id.barcenas);
		ImageView tutomis = (ImageView) findViewById(R.id.tutoMisiones);
		
		// 99 is the value that means the tutorial is over; any other step hides the first image,
		// shows the animated tutorial hint and dims and disables the ten section icons. A null
		// tutorial throws when unboxed for the comparison.
		if (tutorial!=99){
			bar.setVisibility(View.GONE);
			tutomis.setVisibility(View.VISIBLE);
			
			tutomis.setBackgroundResource(R.drawable.tutomision);
			AnimationDrawable anim4 = (AnimationDrawable) tutomis.getBackground();
		    anim4.start();
		    // The tutorial step goes on the hint's tag so its tap handler can tell which step to
		    // continue.
		    tutomis.setTag(tutorial);

			ponerAlfaydisabled(siv2);
			ponerAlfaydisabled(siv3);
			ponerAlfaydisabled(siv4);
			ponerAlfaydisabled(siv5);
			ponerAlfaydisabled(siv6);
			ponerAlfaydisabled(siv7);
			ponerAlfaydisabled(siv8);
			ponerAlfaydisabled(siv9);
			ponerAlfaydisabled(siv10);
			ponerAlfaydisabled(siv11);

			// Below step 8 the shop icon is hidden as well, e.g. step 5 hides it and step 8 shows
			// it.
			if (tutorial<8){
				ImageView ivtienda = (ImageView) findViewById(R.id.comprarTienda);
				ivtienda.setVisibility(View.GONE);
			}
		}
		else{
			siv2.setOnTouchListener(cambiocolor);
			siv3.setOnTouchListener(cambiocolor);
			siv4.setOnTouchListener(cambiocolor);
			siv5.setOnTouchListener(cambiocolor);
			siv6.setOnTouchListener(cambiocolor);
			siv7.setOnTouchListener(cambiocolor);
			siv8.setOnTouchListener(cambiocolor);
			siv9.setOnTouchListener(cambiocolor);
			siv10.setOnTouchListener(cambiocolor);
			siv11.setOnTouchListener(cambiocolor);
		}
		
	}
	
	/**
	 * Dims a view to 40% and makes it non-clickable; since no touch listener restores it, it stays
	 * dimmed until other code changes it.
	 */
	public void ponerAlfaydisabled(View v) {
		v.setAlpha((float) 0.4);
		v.setClickable(false);
	}

	/**
	 * Fills the casino table: title, pot and own chips, the casino id on the info and bet buttons,
	 * daily wins, the last winner, layout sizes and press feedback on every button.
	 */
	public void setEurovegas(String botetotal, String misfichas,String nombre, String misbotes,String misbotesTotal,String lastUsuarioGanador, String lastFichas,String idcasino,String tutorial) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");

	
		TextView tv = (TextView) findViewById(R.id.tituloSeccion);
		tv.setText(nombre);

		TextView tv_ = (TextView) findViewById(R.id.tituloSeccion2);

		TextView tv1 = (TextView) findViewById(R.id.fichascasino);
		tv1.setText(botetotal);

		TextView tv2 = (TextView) findViewById(R.id.misfichas);
		tv2.setText(misfichas);
		
		TextView tv3 = (TextView) findViewById(R.id.infoApuesta);
		// Both buttons carry the casino id in their tags so their tap handlers know which casino
		// the action is for.
		tv3.setTag(idcasino);

		TextView tv4 = (TextView) findViewById(R.id.botonApostar);
		tv4.setTag(idcasino);
				
		TextView tv5 = (TextView) findViewById(R.id.botonComprar);
		
		TextView tv6 = (TextView) findViewById(R.id.botonVender);
		
		TextView tv7 = (TextView) findViewById(R.id.texto1);
		TextView tv8 = (TextView) findViewById(R.id.texto2);
		// Daily wins are shown out of a fixed 3, e.g. misbotes "1" and misbotesTotal "12" give
		// "Botes hoy: 1/3 - Total: 12".
		tv7.setText("Botes hoy: "+misbotes +"/3 - Total: "+misbotesTotal);
		tv8.setText("U. Ganador: "+lastUsuarioGanador +" ("+lastFichas+")");
		
		tv.setTypeface(font);
		tv_.setTypeface(font);
		tv1.setTypeface(font);
		tv2.setTypeface(font);
		
		tv3.setTypeface(font);
		tv4.setTypeface(font);
		tv5.setTypeface(font);
		tv6.setTypeface(font);

		tv7.setTypeface(font);
		tv8.setTypeface(font);
		
		TextView tv9 = (TextView) findViewById(R.id.eurovegas);
		TextView tv10 = (TextView) findViewById(R.id.concursomensualranking);
		tv9.setTypeface(font);
		tv10.setTypeface(font);
		
		ImageView c1 = (ImageView) findViewById(R.id.casilla1);
		ImageView c2 = (ImageView) findViewById(R.id.casilla2);
		ImageView c3 = (ImageView) findViewById(R.id.casilla3);
		// The three slot images are sized by a PortadaActivity helper, and the sections below are
		// given fixed heights by the same helpers used elsewhere.
		PortadaActivity.ajustarTamanos(c1);
		PortadaActivity.ajustarTamanos(c2);
		PortadaActivity.ajustarTamanos(c3);
		
		RelativeLayout iv1 =(RelativeLayout) findViewById(R.id.topcasino);
		PortadaActivity.cambiarTamanoRl(iv1,168);
		
		RelativeLayout iv2 =(RelativeLayout) findViewById(R.id.bottomcasino);
		PortadaActivity.cambiarTamanoRl(iv2,140);
		
		RelativeLayout iv2_ =(RelativeLayout) findViewById(R.id.bottom2casino);
		PortadaActivity.cambiarTamanoRl(iv2_,92);
		
		ImageView ivb =(ImageView) findViewById(R.id.superPremio);
		PortadaActivity.cambiarTamano(ivb,50);

		OnTouchListener cambiocolor = new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setAlpha((float) 0.4);
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					v.setAlpha((float) 1);
					break;
				}
				return false;
			}
		};
		
		ImageView ivv =(ImageView) findViewById(R.id.botonpremioCasino);
		ImageView ivv2 =(ImageView) findViewById(R.id.botoncerrarCasino);
		
		ivv.setOnTouchListener(cambiocolor);
		ivv2.setOnTouchListener(cambiocolor);
		
		tv3.setOnTouchListener(cambiocolor);
		tv4.setOnTouchListener(cambiocolor);
		
		tv5.setOnTouchListener(cambiocolor);
		tv6.setOnTouchListener(cambiocolor);
		
		tv9.setOnTouchListener(cambiocolor);
		tv10.setOnTouchListener(cambiocolor);
		
		// At tutorial step "4" the info button is dimmed and made non-clickable; its touch
		// listener still restores its alpha on release.
		if (tutorial.equals("4")){
			tv3.setClickable(false);
			tv3.setAlpha((float)0.4);
		}
		
	}


    /**
     * Fills ten building rows; for building N, eN_1 is the price, eN_2 the income, eN_3 the owned
     * count and eN_4 the resistance, followed by a JSON string of waiting times and the tutorial
     * step.
     */
    public void setEdificios(String e1_1, String e1_2, String e1_3, String e2_1, String e2_2, String e2_3,
                             String e3_1, String e3_2, String e3_3, String e4_1, String e4_2, String e4_3,
                             String e5_1, String e5_2, String e5_3, String e6_1, String e6_2, String e6_3,
                             String e7_1, String e7_2, String e7_3, String e8_1, String e8_2, String e8_3,
                             String e9_1, String e9_2, String e9_3, String e10_1, String e10_2, String e10_3,
                             String e1_4, String e2_4, String e3_4, String e4_4, String e5_4, String e6_4,
                             String e7_4, String e8_4, String e9_4, String e10_4,String horas,String tutorial) {

        Typeface face = Typeface.createFromAsset(this.contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloSeccion = (TextView) findViewById(R.id.tituloSeccion);
        tituloSeccion.setTypeface(face);

        TextView titulo1 = (TextView) findViewById(R.id.titulo1);
        TextView titulo1_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView titulo1_2 = (TextView) findViewById(R.id.titulo1_2);
        TextView titulo1_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView titulo1_4 = (TextView) findViewById(R.id.titulo1_4);
        TextView b1 = (TextView) findViewById(R.id.botonsel_1);
        TextView t1 = (TextView) findViewById(R.id.total_1);
        titulo1.setTypeface(face);
        titulo1_1.setTypeface(face);
        titulo1_2.setTypeface(face);
        titulo1_3.setTypeface(face);
        titulo1_4.setTypeface(face);
        b1.setTypeface(face);
        t1.setTypeface(face);
        // The income goes in the _3 line and the resistance in the _2 line, so the order on screen
        // differs from the parameter order; the same holds for all ten rows.
        titulo1_1.setText("- Precio: "+e1_1+"€");
        titulo1_3.setText("- Ingresos: +"+e1_2+"€");
        titulo1_2.setText("- Resistencia: "+e1_4);
        t1.setText(""+e1_3);

        TextView titulo2 = (TextView) findViewById(R.id.titulo2);
        TextView titulo2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView titulo2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView titulo2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView titulo2_4 = (TextView) findViewById(R.id.titulo2_4);
        TextView b2 = (TextView) findViewById(R.id.botonsel_2);
        TextView t2 = (TextView) findViewById(R.id.total_2);
        titulo2.setTypeface(face);
        titulo2_1.setTypeface(face);
        titulo2_2.setTypeface(face);
        titulo2_3.setTypeface(face);
        titulo2_4.setTypeface(face);
        b2.setTypeface(face);
        t2.setTypeface(face);
        titulo2_1.setText("- Precio: "+e2_1+"€");
        titulo2_3.setText("- Ingresos: +"+e2_2+"€");
        titulo2_2.setText("- Resistencia: "+e2_4);
        t2.setText("" + e2_3);

        TextView titulo3 = (TextView) findViewById(R.id.titulo3);
        TextView titulo3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView titulo3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView titulo3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView titulo3_4 = (TextView) findViewById(R.id.titulo3_4);
        TextView b3 = (TextView) findViewById(R.id.botonsel_3);
        TextView t3 = (TextView) findViewById(R.id.total_3);
        titulo3.setTypeface(face);
        titulo3_1.setTypeface(face);
        titulo3_2.setTypeface(face);
        titulo3_3.setTypeface(face);
        titulo3_4.setTypeface(face);
        b3.setTypeface(face);
        t3.setTypeface(face);
        titulo3_1.setText("- Precio: "+e3_1+"€");
        titulo3_3.setText("- Ingresos: +"+e3_2+"€");
        titulo3_2.setText("- Resistencia: "+e3_4);
        t3.setText("" + e3_3);

        TextView titulo4 = (TextView) findViewById(R.id.titulo4);
        TextView titulo4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView titulo4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView titulo4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView titulo4_4 = (TextView) findViewById(R.id.titulo4_4);
        TextView b4 = (TextView) findViewById(R.id.botonsel_4);
        TextView t4 = (TextView) findViewById(R.id.total_4);
        titulo4.setTypeface(face);
        titulo4_1.setTypeface(face);
        titulo4_2.setTypeface(face);
        titulo4_3.setTypeface(face);
        titulo4_4.setTypeface(face);
        b4.setTypeface(face);
        t4.setTypeface(face);
        titulo4_1.setText("- Precio: "+e4_1+"€");
        titulo4_3.setText("- Ingresos: +"+e4_2+"€");
        titulo4_2.setText("- Resistencia: "+e4_4);
        t4.setText("" + e4_3);

        TextView titulo5 = (TextView) findViewById(R.id.titulo5);
        TextView titulo5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView titulo5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView titulo5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView titulo5_4 = (TextView) findViewById(R.id.titulo5_4);
        TextView b5 = (TextView) findViewById(R.id.botonsel_5);
        TextView t5 = (TextView) findViewById(R.id.total_5);
        titulo5.setTypeface(face);
        titulo5_1.setTypeface(face);
        titulo5_2.setTypeface(face);
        titulo5_3.setTypeface(face);
        titulo5_4.setTypeface(face);
        b5.setTypeface(face);
        t5.setTypeface(face);
        titulo5_1.setText("- Precio: "+e5_1+"€");
        titulo5_3.setText("- Ingresos: +"+e5_2+"€");
        titulo5_2.setText("- Resistencia: "+e5_4);
        t5.setText("" + e5_3);

        TextView titulo6 = (TextView) findViewById(R.id.titulo6);
        TextView titulo6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView titulo6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView titulo6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView titulo6_4 = (TextView) findViewById(R.id.titulo6_4);
        TextView b6 = (TextView) findViewById(R.id.botonsel_6);
        TextView t6 = (TextView) findViewById(R.id.total_6);
        titulo6.setTypeface(face);
        titulo6_1.setTypeface(face);
        titulo6_2.setTypeface(face);
        titulo6_3.setTypeface(face);
        titulo6_4.setTypeface(face);
        b6.setTypeface(face);
        t6.setTypeface(face);
        titulo6_1.setText("- Precio: "+e6_1+"€");
        titulo6_3.setText("- Ingresos: +"+e6_2+"€");
        titulo6_2.setText("- Resistencia: "+e6_4);
        t6.setText("" + e6_3);

        TextView titulo7 = (TextView) findViewById(R.id.titulo7);
        TextView titulo7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView titulo7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView titulo7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView titulo7_4 = (TextView) findViewById(R.id.titulo7_4);
        TextView b7 = (TextView) findViewById(R.id.botonsel_7);
        TextView t7 = (TextView) findViewById(R.id.total_7);
        titulo7.setTypeface(face);
        titulo7_1.setTypeface(face);
        titulo7_2.setTypeface(face);
        titulo7_3.setTypeface(face);
        titulo7_4.setTypeface(face);
        b7.setTypeface(face);
        t7.setTypeface(face);
        titulo7_1.setText("- Precio: "+e7_1+"€");
        titulo7_3.setText("- Ingresos: +"+e7_2+"€");
        titulo7_2.setText("- Resistencia: "+e7_4);
        t7.setText("" + e7_3);

        TextView titulo8 = (TextView) findViewById(R.id.titulo8);
        TextView titulo8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView titulo8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView titulo8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView titulo8_4 = (TextView) findViewById(R.id.titulo8_4);
        TextView b8 = (TextView) findViewById(R.id.botonsel_8);
        TextView t8 = (TextView) findViewById(R.id.total_8);
        titulo8.setTypeface(face);
        titulo8_1.setTypeface(face);
        titulo8_2.setTypeface(face);
        titulo8_3.setTypeface(face);
        titulo8_4.setTypeface(face);
        b8.setTypeface(face);
        t8.setTypeface(face);
        titulo8_1.setText("- Precio: "+e8_1+"€");
        titulo8_3.setText("- Ingresos: +"+e8_2+"€");
        titulo8_2.setText("- Resistencia: "+e8_4);
        t8.setText("" + e8_3);

        TextView titulo9 = (TextView) findViewById(R.id.titulo9);
        TextView titulo9_1 = (TextView) findViewById(R.id.titulo9_1);
        TextView titulo9_2 = (TextView) findViewById(R.id.titulo9_2);
        TextView titulo9_3 = (TextView) findViewById(R.id.titulo9_3);
        TextView titulo9_4 = (TextView) findViewById(R.id.titulo9_4);
        TextView b9 = (TextView) findViewById(R.id.botonsel_9);
        TextView t9 = (TextView) findViewById(R.id.total_9);
        titulo9.setTypeface(face);
        titulo9_1.setTypeface(face);
        titulo9_2.setTypeface(face);
        titulo9_3.setTypeface(face);
        titulo9_4.setTypeface(face);
        b9.setTypeface(face);
        t9.setTypeface(face);
        titulo9_1.setText("- Precio: "+e9_1+"€");
        titulo9_3.setText("- Ingresos: +"+e9_2+"€");
        titulo9_2.setText("- Resistencia: "+e9_4);
        t9.setText("" + e9_3);

        TextView titulo10 = (TextView) findViewById(R.id.titulo10);
        TextView titulo10_1 = (TextView) findViewById(R.id.titulo10_1);
        TextView titulo10_2 = (TextView) findViewById(R.id.titulo10_2);
        TextView titulo10_3 = (TextView) findViewById(R.id.titulo10_3);
        TextView titulo10_4 = (TextView) findViewById(R.id.titulo10_4);
        TextView b10 = (TextView) findViewById(R.id.botonsel_10);
        TextView t10 = (TextView) findViewById(R.id.total_10);
        titulo10.setTypeface(face);
        titulo10_1.setTypeface(face);
        titulo10_2.setTypeface(face);
        titulo10_3.setTypeface(face);
        titulo10_4.setTypeface(face);
        b10.setTypeface(face);
        t10.setTypeface(face);
        titulo10_1.setText("- Precio: "+e10_1+"€");
        titulo10_3.setText("- Ingresos: +"+e10_2+"€");
        titulo10_2.setText("- Resistencia: "+e10_4);
        t10.setText("" + e10_3);





        //atenúa el botón al pulsarlo y lo restaura al soltarlo si no tiene cuenta atrás visible
        final View.OnTouchListener cambiocolor=new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // On release the button's tag is read as its row number and used to find
                        // "titulo<tag>_4", e.g. tag "3" finds titulo3_4; a null tag throws
                        // NullPointerException, and the button only returns to full opacity when
                        // that row's countdown label is gone.
                        TextView titulo = (TextView) findViewById(getResources().getIdentifier("titulo" + v.getTag().toString() + "_4", "id", contexto.getPackageName()));
                        if(titulo.getVisibility()==View.GONE){
                            v.setAlpha(1);
                        }

                }
                return false;

            }

        };

        b1.setOnTouchListener(cambiocolor);
        b2.setOnTouchListener(cambiocolor);
        b3.setOnTouchListener(cambiocolor);
        b4.setOnTouchListener(cambiocolor);
        b5.setOnTouchListener(cambiocolor);
        b6.setOnTouchListener(cambiocolor);
        b7.setOnTouchListener(cambiocolor);
        b8.setOnTouchListener(cambiocolor);
        b9.setOnTouchListener(cambiocolor);
        b10.setOnTouchListener(cambiocolor);

//comprobamos que plantilla tiene mostrar
        if(tutorial.equals("0")){
            // Step "0" shows only the first building row and hides rows 2 to 10.
            LinearLayout bloqueEdificios2=(LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout bloqueEdificios3=(LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios2.setVisibility(View.GONE);
            bloqueEdificios3.setVisibility(View.GONE);
            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("1")){
            // Step "1" disables row 1, highlights the button of row 2 and hides rows 3 to 10; each
            // later step in this chain disables one more row, highlights the next and shows one
            // more row.
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios3=(LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios3.setVisibility(View.GONE);
            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("2")){
            // Step "2" disables rows 1 and 2, highlights row 3 and shows rows 1 to 3.
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setBackgroundResource(R.drawable.amorverde);

            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("3")){
            // Step "3" disables rows 1 to 3, highlights row 4 and shows rows 1 to 4.
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setClickable(false);
            b3.setAlpha(0.4f);
            b4.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("5")){
            // Step "5" disables rows 1 to 4, highlights row 5 and shows rows 1 to 5; any step not
            // named in this chain, including "4", leaves every row visible and enabled.
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setClickable(false);
            b3.setAlpha(0.4f);
            b4.setClickable(false);
            b4.setAlpha(0.4f);
            b5.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }



    //recorremos las horas de espera de cada edificio; si no es 0 se atenúa su botón y se muestra una cuenta atrás
        try {
            // horas must be a JSON array whose element i is an object with the key "hora" followed
            // by i + 1, e.g. [{"hora1":"0"},{"hora2":"90"}]; a malformed string or a missing key
            // throws JSONException, which ends the loop and leaves the rows handled so far.
            JSONArray recorridoJSON = new JSONArray(horas);
            for (int i = 0; i < recorridoJSON.length(); i++) {

                // The cast needs each element to be a JSON object; any other type throws
                // ClassCastException, which the catch below does not handle.
                JSONObject recorrido2 = (JSONObject) recorridoJSON.get(i);
                final String hora = recorrido2.getString("hora"+(i+1));

                // Only positions 0 to 9 have a case, so entries past the tenth are read but change
                // nothing.
                switch (i) {
                    case 0:
                        // "0" means the building is available, so the label stays as in the
                        // layout; any other value shows the countdown label and dims the button.
                        if(!hora.equals("0")){
                            titulo1_4.setVisibility(View.VISIBLE);
                            titulo1_4.setText("");
                            b1.setAlpha(0.4f);
                        }
                        // A countdown starts even for "0": the first tick takes hora1 to -1, which
                        // hides the label and restores the button. A non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        PortadaActivity.hora1=Integer.parseInt(hora);
                        // Assigning a new Handler to the shared static slot does not remove
                        // runnables queued on the previous one, so a countdown started by an
                        // earlier call goes on running on its own handler.
                        PortadaActivity.h1 = new Handler();
                        // Each tick decrements and then shows the remaining time, e.g. "90" shows
                        // 89 first; once the value drops below 1 the label is hidden and the
                        // button restored on every tick.
                        Runnable r = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora1=PortadaActivity.hora1-1;
                                titulo1_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora1));
                                if(PortadaActivity.hora1<1){
                                    titulo1_4.setVisibility(View.GONE);
                                    b1.setAlpha(1f);
                                }
                                // The runnable reposts itself every second on every tick, with no
                                // stop condition, so it keeps running after the countdown has
                                // reached zero.
                                PortadaActivity.h1.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h1.postDelayed(r, 1);


                        break;
                    case 1:

                        if(!hora.equals("0")){
                            titulo2_4.setVisibility(View.VISIBLE);
                            titulo2_4.setText("");
                            b2.setAlpha(0.4f);
                        }
                        PortadaActivity.hora2=Integer.parseInt(hora);
                        PortadaActivity.h2 = new Handler();
                        Runnable r2 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora2=PortadaActivity.hora2-1;
                                titulo2_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora2));
                                if(PortadaActivity.hora2<1){
                                    titulo2_4.setVisibility(View.GONE);
                                    b2.setAlpha(1f);
                                }
                                PortadaActivity.h2.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h2.postDelayed(r2, 1);


                        break;
                    case 2:
                        if(!hora.equals("0")){
                            titulo3_4.setVisibility(View.VISIBLE);
                            titulo3_4.setText("");
                            b3.setAlpha(0.4f);
                        }
                        PortadaActivity.hora3=Integer.parseInt(hora);
                        PortadaActivity.h3 = new Handler();
                        Runnable r3 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora3=PortadaActivity.hora3-1;
                                titulo3_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora3));
                                if(PortadaActivity.hora3<1){
                                    titulo3_4.setVisibility(View.GONE);
                                    b3.setAlpha(1f);
                                }
                                PortadaActivity.h3.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h3.postDelayed(r3, 1);


                        break;
                    case 3:
                        if(!hora.equals("0")){
                            titulo4_4.setVisibility(View.VISIBLE);
                            titulo4_4.setText("");
                            b4.setAlpha(0.4f);
                        }
                        PortadaActivity.hora4=Integer.parseInt(hora);
                        PortadaActivity.h4 = new Handler();
                        Runnable r4 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora4=PortadaActivity.hora4-1;
                                titulo4_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora4));
                                if(PortadaActivity.hora4<1){
                                    titulo4_4.setVisibility(View.GONE);
                                    b4.setAlpha(1f);
                                }
                                PortadaActivity.h4.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h4.postDelayed(r4, 1);


                        break;
                    case 4:
                        if(!hora.equals("0")){
                            titulo5_4.setVisibility(View.VISIBLE);
                            titulo5_4.setText("");
                            b5.setAlpha(0.4f);
                        }
                        PortadaActivity.hora5=Integer.parseInt(hora);
                        PortadaActivity.h5 = new Handler();
                        Runnable r5 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora5=PortadaActivity.hora5-1;
                                titulo5_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora5));
                                if(PortadaActivity.hora5<1){
                                    titulo5_4.setVisibility(View.GONE);
                                    b5.setAlpha(1f);
                                }
                                PortadaActivity.h5.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h5.postDelayed(r5, 1);


                        break;
                    case 5:

                        if(!hora.equals("0")){
                            titulo6_4.setVisibility(View.VISIBLE);
                            titulo6_4.setText("");
                            b6.setAlpha(0.4f);
                        }
                        PortadaActivity.hora6=Integer.parseInt(hora);
                        PortadaActivity.h6 = new Handler();
                        Runnable r6 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora6=PortadaActivity.hora6-1;
                                titulo6_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora6));
                                if(PortadaActivity.hora6<1){
                                    titulo6_4.setVisibility(View.GONE);
                                    b6.setAlpha(1f);
                                }
                                PortadaActivity.h6.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h6.postDelayed(r6, 1);


                        break;
                    case 6:

                        if(!hora.equals("0")){
                            titulo7_4.setVisibility(View.VISIBLE);
                            titulo7_4.setText("");
                            b7.setAlpha(0.4f);
                        }
                        PortadaActivity.hora7=Integer.parseInt(hora);
                        PortadaActivity.h7 = new Handler();
                        Runnable r7 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora7=PortadaActivity.hora7-1;
                                titulo7_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora7));
                                if(PortadaActivity.hora7<1){
                                    titulo7_4.setVisibility(View.GONE);
                                    b7.setAlpha(1f);
                                }
                                PortadaActivity.h7.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h7.postDelayed(r7, 1);


                        break;
                    case 7:

                        if(!hora.equals("0")){
                            titulo8_4.setVisibility(View.VISIBLE);
                            titulo8_4.setText("");
                            b8.setAlpha(0.4f);
                        }
                        PortadaActivity.hora8=Integer.parseInt(hora);
                        PortadaActivity.h8 = new Handler();
                        Runnable r8 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora8=PortadaActivity.hora8-1;
                                titulo8_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora8));
                                if(PortadaActivity.hora8<1){
                                    titulo8_4.setVisibility(View.GONE);
                                    b8.setAlpha(1f);
                                }
                                PortadaActivity.h8.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h8.postDelayed(r8, 1);


                        break;
                    case 8:

                        if(!hora.equals("0")){
                            titulo9_4.setVisibility(View.VISIBLE);
                            titulo9_4.setText("");
                            b9.setAlpha(0.4f);
                        }
                        PortadaActivity.hora9=Integer.parseInt(hora);
                        PortadaActivity.h9 = new Handler();
                        Runnable r9 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora9=PortadaActivity.hora9-1;
                                titulo9_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora9));
                                if(PortadaActivity.hora9<1){
                                    titulo9_4.setVisibility(View.GONE);
                                    b9.setAlpha(1f);
                                }
                                PortadaActivity.h9.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h9.postDelayed(r9, 1);


                        break;
                    case 9:

                        if(!hora.equals("0")){
                            titulo10_4.setVisibility(View.VISIBLE);
                            titulo10_4.setText("");
                            b10.setAlpha(0.4f);
                        }
                        PortadaActivity.hora10=Integer.parseInt(hora);
                        PortadaActivity.h10 = new Handler();
                        Runnable r10 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora10=PortadaActivity.hora10-1;
                                titulo10_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora10));
                                if(PortadaActivity.hora10<1){
                                    titulo10_4.setVisibility(View.GONE);
                                    b10.setAlpha(1f);
                                }
                                PortadaActivity.h10.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h10.postDelayed(r10, 1);

                        break;


                }

            }
        } catch (JSONException e) {
            // A JSON error only prints the stack trace; rows and timers set before it stay as they
            // are.
            e.printStackTrace();
        }




    }

    /**
     * Fills eight power-up rows; for each, a value other than "0" marks it active, with the value
     * shown as its end time except for rows 5 and 7.
     */
    public void setPowerUps(String pw1, String pw2, String pw3, String pw4, String pw5, String pw6, String pw7, String pw8)
    {
        final Typeface fuente = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloHeader = (TextView) findViewById(R.id.tituloSeccion);
        tituloHeader.setTypeface(fuente);

        // PW1
        TextView tituloPW = (TextView) findViewById(R.id.titulo1);
        TextView tituloPW_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView tituloPW_2 = (TextView) findViewById(R.id.titulo1_2);
        TextView tituloPW_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView botonPW = (TextView) findViewById(R.id.botonsel_1);

        tituloPW.setTypeface(fuente);
        tituloPW_1.setTypeface(fuente);
        tituloPW_2.setTypeface(fuente);
        tituloPW_3.setTypeface(fuente);
        botonPW.setTypeface(fuente);


        // "0" means inactive and leaves the row's layout text and button; any other string is
        // shown as the end time, in amarillo, with the button switched to its activated style.
        if ( !pw1.equals("0"))
        {

            tituloPW_2.setText("- Activo hasta: " + pw1);
            tituloPW_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW.setText("Activado");
            botonPW.setBackgroundResource(R.drawable.amorverde);

        }

        // PW2
        TextView titulo2PW = (TextView) findViewById(R.id.titulo2);
        TextView tituloPW2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView tituloPW2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView tituloPW2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView botonPW2 = (TextView) findViewById(R.id.botonsel_2);

        titulo2PW.setTypeface(fuente);
        tituloPW2_1.setTypeface(fuente);
        tituloPW2_2.setTypeface(fuente);
        tituloPW2_3.setTypeface(fuente);
        botonPW2.setTypeface(fuente);


        if ( !pw2.equals("0") )
        {

            tituloPW2_2.setText("- Activo hasta: " + pw2);
            tituloPW2_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW2.setText("Activado");
            botonPW2.setBackgroundResource(R.drawable.amorverde);

        }

        // PW3
        TextView titulo3PW = (TextView) findViewById(R.id.titulo3);
        TextView tituloPW3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView tituloPW3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView tituloPW3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView botonPW3 = (TextView) findViewById(R.id.botonsel_3);

        titulo3PW.setTypeface(fuente);
        tituloPW3_1.setTypeface(fuente);
        tituloPW3_2.setTypeface(fuente);
        tituloPW3_3.setTypeface(fuente);
        botonPW3.setTypeface(fuente);


        if ( !pw3.equals("0") )
        {

            tituloPW3_2.setText("- Activo hasta: " + pw3);
            tituloPW3_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW3.setText("Activado");
            botonPW3.setBackgroundResource(R.drawable.amorverde);


        }


        // PW4
        TextView titulo4PW = (TextView) findViewById(R.id.titulo4);
        TextView tituloPW4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView tituloPW4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView tituloPW4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView botonPW4 = (TextView) findViewById(R.id.botonsel_4);

        titulo4PW.setTypeface(fuente);
        tituloPW4_1.setTypeface(fuente);
        tituloPW4_2.setTypeface(fuente);
        tituloPW4_3.setTypeface(fuente);
        botonPW4.setTypeface(fuente);


        if ( !pw4.equals("0") )
        {


            tituloPW4_2.setText("- Activo hasta: " + pw4);
            tituloPW4_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW4.setText("Activado");
            botonPW4.setBackgroundResource(R.drawable.amorverde);


        }


        // PW5
        TextView titulo5PW = (TextView) findViewById(R.id.titulo5);
        TextView tituloPW5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView tituloPW5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView tituloPW5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView botonPW5 = (TextView) findViewById(R.id.botonsel_5);

        titulo5PW.setTypeface(fuente);
        tituloPW5_1.setTypeface(fuente);
        tituloPW5_2.setTypeface(fuente);
        tituloPW5_3.setTypeface(fuente);
        botonPW5.setTypeface(fuente);


        if ( !pw5.equals("0") )
        {

            // This power-up shows a fixed active message instead of the value, so the value only
            // needs to differ from "0".
            tituloPW5_2.setText("- ¡PowerUp Activo!");
            tituloPW5_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW5.setText("Activado");
            botonPW5.setBackgroundResource(R.drawable.amorverde);

        }


        // PW6
        TextView titulo6PW = (TextView) findViewById(R.id.titulo6);
        TextView tituloPW6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView tituloPW6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView tituloPW6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView botonPW6 = (TextView) findViewById(R.id.botonsel_6);

        titulo6PW.setTypeface(fuente);
        tituloPW6_1.setTypeface(fuente);
        tituloPW6_2.setTypeface(fuente);
        tituloPW6_3.setTypeface(fuente);
        botonPW6.setTypeface(fuente);


        if ( !pw6.equals("0") )
        {

            tituloPW6_2.setText("- Activo hasta: " + pw6);
            tituloPW6_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW6.setText("Activado");
            botonPW6.setBackgroundResource(R.drawable.amorverde);

        }


        // PW7
        TextView titulo7PW = (TextView) findViewById(R.id.titulo7);
        TextView tituloPW7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView tituloPW7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView tituloPW7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView botonPW7 = (TextView) findViewById(R.id.botonsel_7);

        titulo7PW.setTypeface(fuente);
        tituloPW7_1.setTypeface(fuente);
        tituloPW7_2.setTypeface(fuente);
        tituloPW7_3.setTypeface(fuente);
        botonPW7.setTypeface(fuente);


        if ( !pw7.equals("0") )
        {


            tituloPW7_2.setText("- ¡PowerUp Activo!");
            tituloPW7_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW7.setText("Activado");
            botonPW7.setBackgroundResource(R.drawable.amorverde);


        }

        // PW8
        TextView titulo8PW = (TextView) findViewById(R.id.titulo8);
        TextView tituloPW8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView tituloPW8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView tituloPW8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView botonPW8 = (TextView) findViewById(R.id.botonsel_8);

        titulo8PW.setTypeface(fuente);
        tituloPW8_1.setTypeface(fuente);
        tituloPW8_2.setTypeface(fuente);
        tituloPW8_3.setTypeface(fuente);
        botonPW8.setTypeface(fuente);

        if ( !pw8.equals("0") )
        {
            tituloPW8_2.setText("- Activo hasta: "+pw8);
            tituloPW8_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW8.setText("Activado");
            botonPW8.setBackgroundResource(R.drawable.amorverde);

        }


        //--------
        // Cambio de color por el toque

        View.OnTouchListener cambiocolor = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }

                return false;
            }
        };

        // All eight buttons get the plain press feedback, whether or not their power-up is active.
        botonPW.setOnTouchListener(cambiocolor);

        botonPW2.setOnTouchListener(cambiocolor);

        botonPW3.setOnTouchListener(cambiocolor);

        botonPW4.setOnTouchListener(cambiocolor);

        botonPW5.setOnTouchListener(cambiocolor);

        botonPW6.setOnTouchListener(cambiocolor);

        botonPW7.setOnTouchListener(cambiocolor);

        botonPW8.setOnTouchListener(cambiocolor);


    }

    /**
     * Fills the ten-row shop; parameters map to rows out of order: b1 to row 2, b2 to row 3, b12
     * to row 4, b3 to row 5, b4 to row 6, b5 to row 8's price, b6 to row 9, b11 to row 10.
     */
    public void setTienda(String b1, String b2, String b3, String b4, Integer b5, String b6, String b11, String b12, String tutorial)
    {
        final Typeface fuente = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloHeader = (TextView) findViewById(R.id.tituloSeccion);
        tituloHeader.setTypeface(fuente);

        // PW1
        TextView tituloPW = (TextView) findViewById(R.id.titulo1);
        TextView tituloPW_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView tituloPW_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView botonPW = (TextView) findViewById(R.id.botonsel_1);

        tituloPW.setTypeface(fuente);
        tituloPW_1.setTypeface(fuente);
        tituloPW_3.setTypeface(fuente);
        botonPW.setTypeface(fuente);

        // PW2
        TextView tituloPW2 = (TextView) findViewById(R.id.titulo2);
        TextView tituloPW2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView tituloPW2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView tituloPW2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView botonPW2 = (TextView) findViewById(R.id.botonsel_2);

        tituloPW2.setTypeface(fuente);
        tituloPW2_1.setTypeface(fuente);
        tituloPW2_2.setTypeface(fuente);
        tituloPW2_3.setTypeface(fuente);
        botonPW2.setTypeface(fuente);


        // b1 works as a timed item: any value other than "0" is shown as its end time.
        if ( !b1.equals("0") )
        {
            tituloPW2_2.setText("- Activo hasta: "+b1);
            tituloPW2_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW2.setText("Activado");
            botonPW2.setBackgroundResource(R.drawable.amorverde);

        }

        // PW3
        TextView tituloPW3 = (TextView) findViewById(R.id.titulo3);
        TextView tituloPW3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView tituloPW3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView tituloPW3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView botonPW3 = (TextView) findViewById(R.id.botonsel_3);

        tituloPW3.setTypeface(fuente);
        tituloPW3_1.setTypeface(fuente);
        tituloPW3_2.setTypeface(fuente);
        tituloPW3_3.setTypeface(fuente);
        botonPW3.setTypeface(fuente);


        // b2 works as a permanent item: any value other than "0" marks it active forever.
        if ( !b2.equals("0") )
        {
            tituloPW3_2.setText("- ¡Activo para Siempre!");
            tituloPW3_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW3.setText("Activado");
            botonPW3.setBackgroundResource(R.drawable.amorverde);


        }


        // PW4
        TextView tituloPW4 = (TextView) findViewById(R.id.titulo4);
        TextView tituloPW4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView tituloPW4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView tituloPW4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView botonPW4 = (TextView) findViewById(R.id.botonsel_4);

        tituloPW4.setTypeface(fuente);
        tituloPW4_1.setTypeface(fuente);
        tituloPW4_2.setTypeface(fuente);
        tituloPW4_3.setTypeface(fuente);
        botonPW4.setTypeface(fuente);


        // b12 controls row 4, which shows a running casino instead of a date.
        if ( !b12.equals("0") )
        {


            tituloPW4_2.setText("- Casino funcionando");
            tituloPW4_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW4.setText("Activado");
            botonPW4.setBackgroundResource(R.drawable.amorverde);


        }


        // PW5
        TextView tituloPW5 = (TextView) findViewById(R.id.titulo5);
        TextView tituloPW5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView tituloPW5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView tituloPW5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView botonPW5 = (TextView) findViewById(R.id.botonsel_5);

        tituloPW5.setTypeface(fuente);
        tituloPW5_1.setTypeface(fuente);
        tituloPW5_2.setTypeface(fuente);
        tituloPW5_3.setTypeface(fuente);
        botonPW5.setTypeface(fuente);


        if ( !b3.equals("0") )
        {

            tituloPW5_2.setText("- ¡Activo para Siempre!");
            tituloPW5_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW5.setText("Activado");
            botonPW5.setBackgroundResource(R.drawable.amorverde);

        }


        // PW6
        TextView tituloPW6 = (TextView) findViewById(R.id.titulo6);
        TextView tituloPW6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView tituloPW6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView tituloPW6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView botonPW6 = (TextView) findViewById(R.id.botonsel_6);

        tituloPW6.setTypeface(fuente);
        tituloPW6_1.setTypeface(fuente);
        tituloPW6_2.setTypeface(fuente);
        tituloPW6_3.setTypeface(fuente);
        botonPW6.setTypeface(fuente);


        if ( !b4.equals("0") )
        {

            tituloPW6_2.setText("- ¡Activo para Siempre!");
            tituloPW6_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW6.setText("Activado");
            botonPW6.setBackgroundResource(R.drawable.amorverde);


        }


        // PW7
        TextView tituloPW7 = (TextView) findViewById(R.id.titulo7);
        TextView tituloPW7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView tituloPW7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView tituloPW7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView botonPW7 = (TextView) findViewById(R.id.botonsel_7);

        tituloPW7.setTypeface(fuente);
        tituloPW7_1.setTypeface(fuente);
        tituloPW7_2.setTypeface(fuente);
        tituloPW7_3.setTypeface(fuente);
        botonPW7.setTypeface(fuente);

        // PW8
        TextView tituloPW8 = (TextView) findViewById(R.id.titulo8);
        TextView tituloPW8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView tituloPW8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView tituloPW8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView botonPW8 = (TextView) findViewById(R.id.botonsel_8);

        tituloPW8.setTypeface(fuente);
        tituloPW8_1.setTypeface(fuente);
        tituloPW8_2.setTypeface(fuente);
        tituloPW8_3.setTypeface(fuente);
        botonPW8.setTypeface(fuente);

        // Row 8 only changes when b5 is positive; zero or a negative value keeps the price text
        // from the layout, and a null b5 throws when unboxed.
        if ( b5 > 0 )
        {

            // "#,###" adds thousands grouping with the separator of the default locale, e.g. 12500
            // becomes "12,500" in an English locale or "12.500" in a Spanish one.
            DecimalFormat formato1 = new DecimalFormat("#,###");

            tituloPW8_1.setText("- Precio: "+formato1.format(b5)+" Diamantes");


        }


        // PW9
        TextView tituloPW9 = (TextView) findViewById(R.id.titulo9);
        TextView tituloPW9_1 = (TextView) findViewById(R.id.titulo9_1);
        TextView tituloPW9_2 = (TextView) findViewById(R.id.titulo9_2);
        TextView tituloPW9_3 = (TextView) findViewById(R.id.titulo9_3);
        TextView botonPW9 = (TextView) findViewById(R.id.botonsel_9);

        tituloPW9.setTypeface(fuente);
        tituloPW9_1.setTypeface(fuente);
        tituloPW9_2.setTypeface(fuente);
        tituloPW9_3.setTypeface(fuente);
        botonPW9.setTypeface(fuente);


        if ( !b6.equals("0") )
        {

            tituloPW9_2.setText("- Activo hasta: " + b6);
            tituloPW9_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW9.setText("Activado");
            botonPW9.setBackgroundResource(R.drawable.amorverde);


        }

        // PW10
        TextView tituloPW10 = (TextView) findViewById(R.id.titulo10);
        TextView tituloPW10_1 = (TextView) findViewById(R.id.titulo10_1);
        TextView tituloPW10_2 = (TextView) findViewById(R.id.titulo10_2);
        TextView tituloPW10_3 = (TextView) findViewById(R.id.titulo10_3);
        TextView botonPW10 = (TextView) findViewById(R.id.botonsel_10);

        tituloPW10.setTypeface(fuente);
        tituloPW10_1.setTypeface(fuente);
        tituloPW10_2.setTypeface(fuente);
        tituloPW10_3.setTypeface(fuente);
        botonPW10.setTypeface(fuente);


        if ( !b11.equals("0") )
        {

            tituloPW10_2.setText("- Activo hasta: " + b11);
            tituloPW10_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW10.setText("Activado");
            botonPW10.setBackgroundResource(R.drawable.amorverde);


        }


        //--------
        // Cambio de color por el toque

        View.OnTouchListener cambiocolor = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }

                return false;
            }
        };

        botonPW.setOnTouchListener(cambiocolor);

        botonPW2.setOnTouchListener(cambiocolor);

        botonPW3.setOnTouchListener(cambiocolor);

        botonPW4.setOnTouchListener(cambiocolor);

        botonPW5.setOnTouchListener(cambiocolor);

        botonPW6.setOnTouchListener(cambiocolor);

        botonPW7.setOnTouchListener(cambiocolor);

        botonPW8.setOnTouchListener(cambiocolor);

        botonPW9.setOnTouchListener(cambiocolor);

        botonPW10.setOnTouchListener(cambiocolor);


        // Durante los pasos "8" y "9" del tutorial se ocultan los demás edificios

        if (tutorial.equals("8"))
        {


            // Step "8" leaves only row 5 visible.
            LinearLayout e1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
            LinearLayout e2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout e3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout e4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout e6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout e7 = (LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout e8 = (LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout e9 = (LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout e10 = (LinearLayout) findViewById(R.id.bloqueEdificios10);


            e1.setVisibility(View.GONE);
            e2.setVisibility(View.GONE);
            e3.setVisibility(View.GONE);
            e4.setVisibility(View.GONE);
            e6.setVisibility(View.GONE);
            e7.setVisibility(View.GONE);
            e8.setVisibility(View.GONE);
            e9.setVisibility(View.GONE);
            e10.setVisibility(View.GONE);

        }

        if (tutorial.equals("9"))
        {


            // Step "9" leaves rows 5 and 6 visible; both checks are plain ifs, but a string can
            // match only one of them.
            LinearLayout e1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
            LinearLayout e2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout e3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout e4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout e7 = (LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout e8 = (LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout e9 = (LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout e10 = (LinearLayout) findViewById(R.id.bloqueEdificios10);


            e1.setVisibility(View.GONE);
            e2.setVisibility(View.GONE);
            e3.setVisibility(View.GONE);
            e4.setVisibility(View.GONE);
            e7.setVisibility(View.GONE);
            e8.setVisibility(View.GONE);
            e9.setVisibility(View.GONE);
            e10.setVisibility(View.GONE);

        }

    }

	/**
	 * Fills six skill rows with price and owned count, raises three counts while power-ups are
	 * active, starts waiting-time countdowns from horas, and limits the visible rows at tutorial
	 * steps 6 and 7.
	 */
	public void setHabilidades(final String precio1, String total1, final String precio2, String total2, final String precio3,  String total3, final String precio4,  String total4, final String precio5,  String total5, String extra5, final String precio6,  String total6, final String limite, String horas, final String pw1, final String pw2, final String pw3, String tutorial) {
		
		Typeface face = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView tv = (TextView) findViewById(R.id.tituloSeccion);
		
		tv.setTypeface(face);
		
		TextView tv1 = (TextView) findViewById(R.id.titulo1);
		final TextView tv1_1 = (TextView) findViewById(R.id.titulo1_1);
		final TextView tv1_2 = (TextView) findViewById(R.id.titulo1_2);
		final TextView tv1_3 = (TextView) findViewById(R.id.titulo1_3);
		final TextView tv1_4 = (TextView) findViewById(R.id.titulo1_4);
		final TextView b1 = (TextView) findViewById(R.id.botonsel_1);
		final TextView t1 = (TextView) findViewById(R.id.total_1);
		
		tv1.setTypeface(face);
		tv1_1.setTypeface(face);
		tv1_2.setTypeface(face);
		tv1_3.setTypeface(face);
		tv1_4.setTypeface(face);
		b1.setTypeface(face);
		t1.setTypeface(face);

		tv1_1.setText("- Precio: " + precio1 + "€");
		t1.setText("" + total1);
		
		TextView tv2 = (TextView) findViewById(R.id.titulo2);
		final TextView tv2_1 = (TextView) findViewById(R.id.titulo2_1);
		final TextView tv2_2 = (TextView) findViewById(R.id.titulo2_2);
		final TextView tv2_3 = (TextView) findViewById(R.id.titulo2_3);
		final TextView tv2_4 = (TextView) findViewById(R.id.titulo2_4);
		final TextView b2 = (TextView) findViewById(R.id.botonsel_2);
		final TextView t2 = (TextView) findViewById(R.id.total_2);
		
		tv2.setTypeface(face);
		tv2_1.setTypeface(face);
		tv2_2.setTypeface(face);
		tv2_3.setTypeface(face);
		tv2_4.setTypeface(face);
		b2.setTypeface(face);
		t2.setTypeface(face);

		tv2_1.setText("- Precio: " + precio2 + "€");
		t2.setText("" + total2);
		
		TextView tv3 = (TextView) findViewById(R.id.titulo3);
		final TextView tv3_1 = (TextView) findViewById(R.id.titulo3_1);
		final TextView tv3_2 = (TextView) findViewById(R.id.titulo3_2);
		final TextView tv3_3 = (TextView) findViewById(R.id.titulo3_3);
		final TextView tv3_4 = (TextView) findViewById(R.id.titulo3_4);
		final TextView b3 = (TextView) findViewById(R.id.botonsel_3);
		final TextView t3 = (TextView) findViewById(R.id.total_3);
		
		tv3.setTypeface(face);
		tv3_1.setTypeface(face);
		tv3_2.setTypeface(face);
		tv3_3.setTypeface(face);
		tv3_4.setTypeface(face);
		b3.setTypeface(face);
		t3.setTypeface(face);

		tv3_1.setText("- Precio: " + precio3 + "€");
		t3.setText("" + total3);
		
		// pw1 raises row 1's number by 25 and shows its bonus line, e.g. total1 "100" shows 125 in
		// amarillo; a non-numeric total throws NumberFormatException.
		if (pw1.equals("1")) {
			
			tv1_3.setVisibility(TextView.VISIBLE);
			
			int precioMax = Integer.parseInt(total1) + 25;
			
			t1.setText("" + precioMax);
			
			t1.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		// pw2 applies the same +25 to row 3, not row 2.
		if (pw2.equals("1")) {
			
			tv3_3.setVisibility(TextView.VISIBLE);

			int precioMax = Integer.parseInt(total3) + 25;
			
			t3.setText("" + precioMax);
			
			t3.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		// pw3 applies the +25 to row 2, so the second and third power-ups act on the rows in
		// reverse order.
		if (pw3.equals("1")) {
			
			tv2_3.setVisibility(TextView.VISIBLE);

			int precioMax = Integer.parseInt(total2) + 25;
			
			t2.setText("" + precioMax);
			
			t2.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		TextView tv4 = (TextView) findViewById(R.id.titulo4);
		final TextView tv4_1 = (TextView) findViewById(R.id.titulo4_1);
		final TextView tv4_2 = (TextView) findViewById(R.id.titulo4_2);
		final TextView tv4_3 = (TextView) findViewById(R.id.titulo4_3);
		final TextView tv4_4 = (TextView) findViewById(R.id.titulo4_4);
		final TextView b4 = (TextView) findViewById(R.id.botonsel_4);
		final TextView t4 = (TextView) findViewById(R.id.total_4);
		
		tv4.setTypeface(face);
		tv4_1.setTypeface(face);
		tv4_2.setTypeface(face);
		tv4_3.setTypeface(face);
		tv4_4.setTypeface(face);
		b4.setTypeface(face);
		t4.setTypeface(face);

		tv4_1.setText("- Precio: " + precio4 + "€");
		t4.setText("" + total4);
		// Only row 4 shows a limit line, with the euro sign appended to the given string.
		tv4_3.setText("- Límite: " + limite + "€");
		
		TextView tv5 = (TextView) findViewById(R.id.titulo5);
		final TextView tv5_1 = (TextView) findViewById(R.id.titulo5_1);
		final TextView tv5_2 = (TextView) findViewById(R.id.titulo5_2);
		final TextView tv5_4 = (TextView) findViewById(R.id.titulo5_4);
		final TextView b5 = (TextView) findViewById(R.id.botonsel_5);
		final TextView t5 = (TextView) findViewById(R.id.total_5);
		
		tv5.setTypeface(face);
		tv5_1.setTypeface(face);
		tv5_2.setTypeface(face);
		tv5_4.setTypeface(face);
		b5.setTypeface(face);
		t5.setTypeface(face);

		tv5_1.setText("- Precio: " + precio5 + "€");
		t5.setText("" + total5);
		
		TextView tv6 = (TextView) findViewById(R.id.titulo6);
		final TextView tv6_1 = (TextView) findViewById(R.id.titulo6_1);
		final TextView tv6_2 = (TextView) findViewById(R.id.titulo6_2);
		final TextView tv6_4 = (TextView) findViewById(R.id.titulo6_4);
		final TextView b6 = (TextView) findViewById(R.id.botonsel_6);
		final TextView t6 = (TextView) findViewById(R.id.total_6);
		
		tv6.setTypeface(face);
		tv6_1.setTypeface(face);
		tv6_2.setTypeface(face);
		tv6_4.setTypeface(face);
		b6.setTypeface(face);
		t6.setTypeface(face);

		tv6_1.setText("- Precio: " + precio6 + "€");
		t6.setText("" + total6);

		OnTouchListener cambiocolor = new OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {

		        switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN: {
		                // Estado pulsado del botón

		                v.setAlpha((float) 0.4);

		                break;
		        }
		        case MotionEvent.ACTION_CANCEL:
		        case MotionEvent.ACTION_UP: {

		        	// Los bloques 2 y 3 tienen los títulos intercambiados
		        	String idtitulo = v.getTag().toString();

		        	// With the swap, a button tagged "2" looks at titulo3_4 and one tagged "3" at
		        	// titulo2_4, matching the JSON loop below that drives those labels crosswise;
		        	// other tags are used as they are.
		        	if (idtitulo.equals("2")) {

		        		idtitulo = "3";

		        	} else if (idtitulo.equals("3")) {

		        		idtitulo = "2";

		        	}

		        	TextView tv = (TextView) findViewById(getResources().getIdentifier("titulo" + idtitulo + "_4", "id", contexto.getPackageName()));
		        	
		        	if (tv.getVisibility() == View.GONE) {

		        		v.setAlpha((float) 1);

		        	} 

		        	break;
		        }
		        }

		        return false;
		    }
		};

		b1.setOnTouchListener(cambiocolor);
		b2.setOnTouchListener(cambiocolor);
		b3.setOnTouchListener(cambiocolor);
		b4.setOnTouchListener(cambiocolor);
		b5.setOnTouchListener(cambiocolor);
		b6.setOnTouchListener(cambiocolor);
		
				
		try {
			
			// Same JSON shape as in setEdificios ("hora1", "hora2" and so on, by position), but
			// only six positions have a case.
			JSONArray jsonArray = new JSONArray(horas);
			
			
			for (int i = 0; i < jsonArray.length(); i++) {
			
				JSONObject recorrido2 = (JSONObject) jsonArray.get(i);
		
				String hora = recorrido2.getString("hora" + (i + 1));

				switch (i) {

				case 0:

					if (!hora.equals("0")) {
						
						tv1_4.setVisibility(View.VISIBLE);
						tv1_4.setText("");
						
						b1.setAlpha((float) 0.4);
 
					}
					
					// Uses the shared hora1/h1 slot, so running this after setMisiones or
					// setEdificios replaces that timer's counter and handler.
					PortadaActivity.hora1 = Integer.parseInt(hora);
						
					PortadaActivity.h1 = new Handler();
					
					// Cuenta atrás que se actualiza cada segundo
					Runnable r = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora1--;
					    	
					    	tv1_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora1));
					    	
					    	if (PortadaActivity.hora1 < 1) {
					    		
					    		tv1_4.setVisibility(View.GONE);
					    		
					    		b1.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h1.postDelayed(this, 1000);
					    }
					};
						
					PortadaActivity.h1.postDelayed(r, 0x1);
						
					break;

				// Position 1 drives row 3's label and button, and position 2 drives row 2's; the
				// touch listener's tag swap depends on this crossing.
				case 1:

					if (!hora.equals("0")) {
						
						tv3_4.setVisibility(View.VISIBLE);
						tv3_4.setText("");
						
						b3.setAlpha((float) 0.4);

					}
					PortadaActivity.hora2 = Integer.parseInt(hora);
					
					PortadaActivity.h2 = new Handler();
					
					Runnable r2 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora2--;
					    	
					    	tv3_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora2));
					    	
					    	if (PortadaActivity.hora2 < 1) {
					    		
					    		tv3_4.setVisibility(View.GONE);
					    		
					    		b3.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h2.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h2.postDelayed(r2, 0x1);
					
					break;

				// Position 2 uses timer slot 3 but updates row 2's label and button.
				case 2:

					if (!hora.equals("0")) {

						tv2_4.setVisibility(View.VISIBLE);
						tv2_4.setText("");
						
						b2.setAlpha((float) 0.4);

					}
					PortadaActivity.hora3 = Integer.parseInt(hora);
					
					PortadaActivity.h3 = new Handler();
					
					Runnable r3 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora3--;

					    	tv2_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora3));
					    	
					    	if (PortadaActivity.hora3 < 1) {
					    		
					    		tv2_4.setVisibility(View.GONE);
					    		
					    		b2.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h3.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h3.postDelayed(r3, 0x1);

					break;

				case 3:

					if (!hora.equals("0")) {
						
						tv4_4.setVisibility(View.VISIBLE);
						tv4_4.setText("");

						b4.setAlpha((float) 0.4);

					}
					
					
					PortadaActivity.hora4 = Integer.parseInt(hora);
					
					PortadaActivity.h4 = new Handler();
					
					Runnable r4 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora4--;
					    	
					    	tv4_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora4));
					    	
					    	if (PortadaActivity.hora4 < 1) {
					    		
					    		tv4_4.setVisibility(View.GONE);
					    		
					    		b4.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h4.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h4.postDelayed(r4, 0x1);
					
					break;

				case 4:

					if (!hora.equals("0")) {
						
						tv5_4.setVisibility(View.VISIBLE);
						tv5_4.setText("");
						
						b5.setAlpha((float) 0.4);

					}
					
					PortadaActivity.hora5 = Integer.parseInt(hora);
					
					PortadaActivity.h5 = new Handler();
					
					Runnable r5 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora5--;
					    	
					    	tv5_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora5));
					    	
					    	if (PortadaActivity.hora5 < 1) {
					    		
					    		tv5_4.setVisibility(View.GONE);
					    		
					    		b5.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h5.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h5.postDelayed(r5, 0x1);

					break;

				case 5:

					if (!hora.equals("0")) {
						
						tv6_4.setVisibility(View.VISIBLE);
						tv6_4.setText("");
						
						b6.setAlpha((float) 0.4);

					}
					
					
					PortadaActivity.hora6 = Integer.parseInt(hora);
					
					PortadaActivity.h6 = new Handler();
					
					Runnable r6 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora6--;
					    	
					    	tv6_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora6));
					    	
					    	if (PortadaActivity.hora6 < 1) {
					    		
					    		tv6_4.setVisibility(View.GONE);
					    		
					    		b6.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h6.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h6.postDelayed(r6, 0x1);

					break;

				}
				
			}
		
		} catch (JSONException e) {
			
			e.printStackTrace();
			
		}
		
		// Step "6" hides rows 1 to 4 and 6, leaving only row 5.
		if (tutorial.equals("6")) {
			
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
			LinearLayout ll4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
			
			ll1.setVisibility(LinearLayout.GONE);
			ll2.setVisibility(LinearLayout.GONE);
			ll3.setVisibility(LinearLayout.GONE);
			ll4.setVisibility(LinearLayout.GONE);
			ll6.setVisibility(LinearLayout.GONE);
			
		}
		
		// Step "7" hides rows 1 to 3, 5 and 6, leaving only row 4.
		if (tutorial.equals("7")) {
			
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
			LinearLayout ll5 = (LinearLayout) findViewById(R.id.bloqueEdificios5);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
			
			ll1.setVisibility(LinearLayout.GONE);
			ll2.setVisibility(LinearLayout.GONE);
			ll3.setVisibility(LinearLayout.GONE);
			ll5.setVisibility(LinearLayout.GONE);
			ll6.setVisibility(LinearLayout.GONE);
			
		}

	}

	/**
	 * Fills the troops screen: totals per troop type, maintenance costs from per-unit rates,
	 * attack/defence text, hire and dismiss rows, and highlights for active power-ups.
	 */
	public void setTropas(float guard, float esp,float sabot,String strguar,String strsabot,String gratis,String despido,String supersab,String superguard,String superesp){
		DecimalFormat formato = new DecimalFormat("#,###");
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
     	// The float counts are formatted with grouping and no decimals, e.g. 1234.0 gives "1,234"
     	// in an English locale; the total_1 to total_3 rows show sabot, guard and esp in that
     	// order.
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
		// With gratis "1" the rates are halved by integer division, giving 50, 250 and 500.
		if (gratis.equals("1")){
			n500 = n500/2;
			n10mil = n10mil/2;
			n100mil = n100mil/2;
		}
     	
     	TextView tv1 = (TextView)findViewById(R.id.titulo1);
     	TextView tv1_1 = (TextView)findViewById(R.id.titulo1_1);
     	// The Integer rate times the float count gives a float, so 12 units at the rate of 100
     	// show "Mant: 1,200€", or 600 with gratis "1".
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
     	
    	OnTouchListener cambiocolor = new OnTouchListener(){
		    @Override
		    public boolean onTouch(View view, MotionEvent event) 
		    {
		        switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		            	view.setAlpha(0.4f);
		            	}
		                break;
		            // ACTION_UP has no break and falls through to the ACTION_CANCEL branch, so
		            // both events end at full opacity.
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
        
        // When maintenance is free, the three cost lines turn amarillo, along with the lower
        // numbers already calculated above.
        if (gratis.equals("1")){
        	tv1_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tv2_1.setTextColor(getResources().getColor(R.color.amarillo));
        	tv3_1.setTextColor(getResources().getColor(R.color.amarillo));
        }

        
        // despido "1" overwrites the three dismissal cost lines with a zero-cost message in
        // amarillo.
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
	 * Fills the ranking header: update dates, links to the other rankings and the previous/next
	 * page buttons, whose tags hold the target page values.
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
     	tv1.setTag(ajmin);
     	tv1.setTypeface(face);
     	// "0" for the minimum or maximum hides that direction's button; the value is still stored
     	// on the tag.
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
	 * Fills the casino list header; tenemos "0" shows the buy button and hides the admin button,
	 * and any other value shows admin instead.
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
	 * Fills the monthly contest ranking header with its update dates and links; only fechainicio
	 * and fecha are written to views.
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
	 * Fills the casino ranking header; the mes argument is shown as the next-update text.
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
	
	/**
	 * Fills the monopoly ranking header; the next-update text is fixed and only the last date
	 * comes from the caller.
	 */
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
	 * Fills one ranking row; contador is zero-based and the row's views are found by name with
	 * contador + 1 appended, so contador 0 uses rank_pos1, rank_user1 and so on.
	 */
	public void setRankingUser(String posicion,String nombre,String puntos,String id,String lider,Integer contador,String tipo){
		Integer conp = contador + 1;
			Typeface face = Typeface.createFromAsset(contexto.getAssets(),
					"fuentes/roboto.ttf");
			
			//posicion
			int id1 = getResources().getIdentifier("rank_pos"+conp, "id", contexto.getPackageName());
			// getIdentifier returns 0 when no id has that name, e.g. a contador past the number of
			// rows in the layout, and then the lookup below gives no view and setText throws.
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
			
			// Leader "1", "2" or "3" picks the icon; any other value keeps the layout icon.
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
			ll.setTag(id);
			ll.setVisibility(VISIBLE);
			
			// The current user's own row, matched against PortadaActivity.idusuario, is made
			// non-clickable and gets neither a background color nor press feedback.
			if (id.equals(PortadaActivity.idusuario)){
				
				ll.setClickable(false);
			}else{
				int id6 = getResources().getIdentifier("bloqueUser"+conp, "id", contexto.getPackageName());
		     	LinearLayout tr = (LinearLayout)findViewById(id6);
		     	// For other users the row is green when tipo is "1" and red for any other value.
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
	 * Fills one casino list row, found by contador + 1 as in setRankingUser; the casino id goes on
	 * the row's tag and the dot shows whether the casino is active.
	 */
	public void setCasinoList(Integer contador,String activo,String nombre,String id,String info,String info2,String user_id){
		Integer conp = contador + 1;
			Typeface face = Typeface.createFromAsset(contexto.getAssets(),
					"fuentes/roboto.ttf");
			
			int id7 = getResources().getIdentifier("datosUser"+conp, "id", contexto.getPackageName());
			final LinearLayout ll = (LinearLayout)findViewById(id7);
			ll.setTag(id);
			ll.setVisibility(VISIBLE);
			
			// activo "0" gives the inactive dot; any other value gives the green one.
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
	
	/**
	 * Fills one monopoly ranking row; the position column shows the building title from a string
	 * resource named after the row number instead of the pos argument.
	 */
	public void setRankingMonopolioUser(String pos,String nombre,String puntos,String idu,String lider,Integer i){

		// Shifts the zero-based index to the one-based names, so i = 0 reads titulo_edificio_1 and
		// the views ending in 1.
		i=i+1;
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView TVi1l1 = (TextView) findViewById(getResources().getIdentifier("rank_pos"+i, "id", contexto.getPackageName()));
		int nombretitulo = getResources().getIdentifier("titulo_edificio_"+i, "string", contexto.getPackageName());
		// With no string resource of that name, getIdentifier returns 0 and getString throws
		// Resources.NotFoundException.
		String idTitulo = contexto.getString(nombretitulo);
		TVi1l1.setText(idTitulo);
		TVi1l1.setTypeface(roboto);
		
		
		TextView TVi1l2 = (TextView) findViewById(getResources().getIdentifier("rank_user"+i, "id", contexto.getPackageName()));
		TVi1l2.setText(nombre);
		TVi1l2.setTypeface(roboto);
		
		TextView TVi1l3 = (TextView) findViewById(getResources().getIdentifier("rank_puntos"+i, "id", contexto.getPackageName()));
		TVi1l3.setText(puntos);
		TVi1l3.setTypeface(roboto);
		
		TextView TVi1l4 = (TextView) findViewById(getResources().getIdentifier("rank_info"+i, "id", contexto.getPackageName()));
		TVi1l4.setTypeface(roboto);
		
		if(lider.equals("1")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball1);
		}else if(lider.equals("2")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball2);
		}else if(lider.equals("3")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball3);
		}
		final LinearLayout col_i1_contenido = (LinearLayout) findViewById(getResources().getIdentifier("datosUser"+i, "id", contexto.getPackageName()));
		col_i1_contenido.setTag(idu);
		col_i1_contenido.setVisibility(View.VISIBLE);
		
		// The current user's row gets the amor background and is not clickable; every other row
		// gets press feedback.
		if(idu.equals(PortadaActivity.idusuario)){
			LinearLayout  borde_i1_contenido = (LinearLayout) findViewById(getResources().getIdentifier("bloqueUser"+i, "id", contexto.getPackageName()));
			borde_i1_contenido.setBackgroundResource(R.drawable.amor);
			col_i1_contenido.setClickable(false);
		}else{
			OnTouchListener cambiocolor = new OnTouchListener() {
		        public boolean onTouch(View v, MotionEvent event) {
		            switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		                v.setAlpha(0.4f);
		                break;
		            }
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL: {
		                v.setAlpha(1);
		                break;
		            }
		            }
		            return false;
		        }
		    };
		    col_i1_contenido.setOnTouchListener(cambiocolor);
		}
	}
	
	/**
	 * Fills the office balance sheet: ed1 to ed10 go into rows l2 to l11, followed by taxes,
	 * maintenance, totals, profit and bonus, with power-up notes where they apply.
	 */
	public void setOficina(String ed1,String ed2,String ed3,String ed4,String ed5,String ed6,String ed7,String ed8,String ed9,String ed10,String total,String impuestos,String mantenimiento,String mantenimientoEuro,String totalGasto,String beneficios,String bonus,String bonus10,String bonusPersonal,String bonusImpuestos){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		
		tituloSeccion.setTypeface(roboto);
		tituloSeccion2.setTypeface(roboto);
		
		TextView txtL1 = (TextView)findViewById(R.id.l1);
		TextView txtL1c1 = (TextView)findViewById(R.id.l1_1);
		TextView txtL1c2 = (TextView)findViewById(R.id.l1_2);
		TextView txtL2 = (TextView)findViewById(R.id.l2);
		TextView txtL2c1 = (TextView)findViewById(R.id.l2_1);
		txtL2c1.setText(ed1);
		TextView txtL2c2 = (TextView)findViewById(R.id.l2_2);
		TextView txtL3 = (TextView)findViewById(R.id.l3);
		TextView txtL3c1 = (TextView)findViewById(R.id.l3_1);
		txtL3c1.setText(ed2);
		TextView txtL3c2 = (TextView)findViewById(R.id.l3_2);
		TextView txtL4 = (TextView)findViewById(R.id.l4);
		TextView txtL4c1 = (TextView)findViewById(R.id.l4_1);
		txtL4c1.setText(ed3);
		TextView txtL4c2 = (TextView)findViewById(R.id.l4_2);
		TextView txtL5 = (TextView)findViewById(R.id.l5);
		TextView txtL5c1 = (TextView)findViewById(R.id.l5_1);
		txtL5c1.setText(ed4);
		TextView txtL5c2 = (TextView)findViewById(R.id.l5_2);
		TextView txtL6 = (TextView)findViewById(R.id.l6);
		TextView txtL6c1 = (TextView)findViewById(R.id.l6_1);
		txtL6c1.setText(ed5);
		TextView txtL6c2 = (TextView)findViewById(R.id.l6_2);
		TextView txtL7 = (TextView)findViewById(R.id.l7);
		TextView txtL7c1 = (TextView)findViewById(R.id.l7_1);
		txtL7c1.setText(ed6);
		TextView txtL7c2 = (TextView)findViewById(R.id.l7_2);
		TextView txtL8 = (TextView)findViewById(R.id.l8);
		TextView txtL8c1 = (TextView)findViewById(R.id.l8_1);
		txtL8c1.setText(ed7);
		TextView txtL8c2 = (TextView)findViewById(R.id.l8_2);
		TextView txtL9 = (TextView)findViewById(R.id.l9);
		TextView txtL9c1 = (TextView)findViewById(R.id.l9_1);
		txtL9c1.setText(ed8);
		TextView txtL9c2 = (TextView)findViewById(R.id.l9_2);
		TextView txtL10 = (TextView)findViewById(R.id.l10);
		TextView txtL10c1 = (TextView)findViewById(R.id.l10_1);
		txtL10c1.setText(ed9);
		TextView txtL10c2 = (TextView)findViewById(R.id.l10_2);
		TextView txtL11 = (TextView)findViewById(R.id.l11);
		TextView txtL11c1 = (TextView)findViewById(R.id.l11_1);
		txtL11c1.setText(ed10);
		TextView txtL11c2 = (TextView)findViewById(R.id.l11_2);
		TextView txtL12 = (TextView)findViewById(R.id.l12);
		// The tax rate is shown inside the label, e.g. "21" gives "- Impuestos: (21%)".
		txtL12.setText("- Impuestos: ("+impuestos+"%)");
		TextView txtL12c1 = (TextView)findViewById(R.id.l12_1);
		TextView txtL12c2 = (TextView)findViewById(R.id.l12_2);
		// Row 12's amount takes mantenimientoEuro and row 13's takes mantenimiento, so the order
		// on screen differs from the parameter order.
		txtL12c2.setText(mantenimientoEuro);
		TextView txtL13 = (TextView)findViewById(R.id.l13);
		TextView txtL13c1 = (TextView)findViewById(R.id.l13_1);
		TextView txtL13c2 = (TextView)findViewById(R.id.l13_2);
		txtL13c2.setText(mantenimiento);
		
		TextView txtL17 = (TextView)findViewById(R.id.l17);
		ImageView bannerConfig = (ImageView)findViewById(R.id.bannerConfig);
		PortadaActivity.cambiarTamano(bannerConfig,195);
		TextView txtL17c1 = (TextView)findViewById(R.id.l17_1);
		txtL17c1.setText(bonus);
		TextView txtL17c2 = (TextView)findViewById(R.id.l17_2);
		// A bonus10 of "0" keeps the layout's label; any other value shows the rate, e.g. "10"
		// gives "- Bonus (10%)".
		if(!bonus10.equals("0")){
			txtL17.setText("- Bonus ("+bonus10+"%)");
		}
		// Above 5 counts as power-up active, so "10" adds the power-up note and "5" does not; a
		// non-numeric value throws NumberFormatException.
		if(Integer.parseInt(bonus10)>5){
			txtL17c2.setText("¡PowerUp Activo!");
			txtL17c2.setTextColor(getResources().getColor(R.color.amarillo));
		}
		
		
		TextView txtL14 = (TextView)findViewById(R.id.l14);
		TextView txtL14c1 = (TextView)findViewById(R.id.l14_1);
		txtL14c1.setText(total);
		TextView txtL14c2 = (TextView)findViewById(R.id.l14_2);
		txtL14c2.setText(totalGasto);
		TextView txtL15 = (TextView)findViewById(R.id.l15);
		TextView txtL15c1 = (TextView)findViewById(R.id.l15_1);
		txtL15c1.setText(beneficios);
		
		txtL1.setTypeface(roboto);
		txtL1c1.setTypeface(roboto);
		txtL1c2.setTypeface(roboto);
		txtL2.setTypeface(roboto);
		txtL2c1.setTypeface(roboto);
		txtL2c2.setTypeface(roboto);
		txtL3.setTypeface(roboto);
		txtL3c1.setTypeface(roboto);
		txtL3c2.setTypeface(roboto);
		txtL4.setTypeface(roboto);
		txtL4c1.setTypeface(roboto);
		txtL4c2.setTypeface(roboto);
		txtL5.setTypeface(roboto);
		txtL5c1.setTypeface(roboto);
		txtL5c2.setTypeface(roboto);
		txtL6.setTypeface(roboto);
		txtL6c1.setTypeface(roboto);
		txtL6c2.setTypeface(roboto);
		txtL7.setTypeface(roboto);
		txtL7c1.setTypeface(roboto);
		txtL7c2.setTypeface(roboto);
		txtL8.setTypeface(roboto);
		txtL8c1.setTypeface(roboto);
		txtL8c2.setTypeface(roboto);
		txtL9.setTypeface(roboto);
		txtL9c1.setTypeface(roboto);
		txtL9c2.setTypeface(roboto);
		txtL10.setTypeface(roboto);
		txtL10c1.setTypeface(roboto);
		txtL10c2.setTypeface(roboto);
		txtL11.setTypeface(roboto);
		txtL11c1.setTypeface(roboto);
		txtL11c2.setTypeface(roboto);
		txtL12.setTypeface(roboto);
		txtL12c1.setTypeface(roboto);
		txtL12c2.setTypeface(roboto);
		txtL13.setTypeface(roboto);
		txtL13c1.setTypeface(roboto);
		txtL13c2.setTypeface(roboto);
		txtL14.setTypeface(roboto);
		txtL14c1.setTypeface(roboto);
		txtL14c2.setTypeface(roboto);
		txtL17.setTypeface(roboto);
		txtL17c1.setTypeface(roboto);
		txtL17c2.setTypeface(roboto);
		txtL15.setTypeface(roboto);
		txtL15c1.setTypeface(roboto);
		
		// With the personal bonus, the maintenance line gets the power-up note and its amount gets
		// the " (50%)" suffix.
		if(bonusPersonal.equals("1")){
			txtL13c1.setText("¡PowerUp Activo!");
			txtL13c1.setTextColor(getResources().getColor(R.color.amarillo));
			txtL13c2.setText(mantenimiento+" (50%)");
		}
		if(bonusImpuestos.equals("1")){
			txtL12c1.setText("¡PowerUp Activo!");
			txtL12c1.setTextColor(getResources().getColor(R.color.amarillo));
		}
	}
	
	/**
	 * Fills the options screen: four captions, resizing of the banner, and the icon of each of
	 * four notification settings picked by its value.
	 */
	public void setOpciones(String noti1,String noti2,String noti3,String noti4,String txt1,String txt2,String txt3,String txt4){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		
		TextView txtL2 = (TextView)findViewById(R.id.txtConfig);
		TextView txtL3 = (TextView)findViewById(R.id.txt1c);
		TextView txtL4 = (TextView)findViewById(R.id.txt2c);
		TextView txtL5 = (TextView)findViewById(R.id.txt3c);
		TextView txtL6 = (TextView)findViewById(R.id.txt4c);
		TextView txtL7 = (TextView)findViewById(R.id.txt11c);
		TextView txtL8 = (TextView)findViewById(R.id.txt21c);
		TextView txtL9 = (TextView)findViewById(R.id.txt31c);
		TextView txtL10 = (TextView)findViewById(R.id.txt41c);
		txtL7.setText(txt1);
		txtL8.setText(txt2);
		txtL9.setText(txt3);
		txtL10.setText(txt4);
		
		tituloSeccion.setTypeface(roboto);
		tituloSeccion2.setTypeface(roboto);
		txtL2.setTypeface(roboto);
		txtL3.setTypeface(roboto);
		txtL4.setTypeface(roboto);
		txtL5.setTypeface(roboto);
		txtL6.setTypeface(roboto);
		txtL7.setTypeface(roboto);
		txtL8.setTypeface(roboto);
		txtL9.setTypeface(roboto);
		txtL10.setTypeface(roboto);

		final ImageView bannerConfig = (ImageView)findViewById(R.id.bannerConfig);
		PortadaActivity.cambiarTamano(bannerConfig,195);
	
		final ImageView imnot1 = (ImageView)findViewById(R.id.noti1);
		// The drawable name is built by appending the value to "noti", e.g. "1" selects noti1, so
		// every value passed must have a drawable of that name.
		int imgResource1= getResources().getIdentifier("noti"+noti1, "drawable", contexto.getPackageName());
		imnot1.setImageResource(imgResource1);
		final ImageView imnot2 = (ImageView)findViewById(R.id.noti2);
		int imgResource2= getResources().getIdentifier("noti"+noti2, "drawable", contexto.getPackageName());
		imnot2.setImageResource(imgResource2);
		final ImageView imnot3 = (ImageView)findViewById(R.id.noti3);
		int imgResource3= getResources().getIdentifier("noti"+noti3, "drawable", contexto.getPackageName());
		imnot3.setImageResource(imgResource3);
		final ImageView imnot4 = (ImageView)findViewById(R.id.noti4);
		int imgResource4= getResources().getIdentifier("noti"+noti4, "drawable", contexto.getPackageName());
		imnot4.setImageResource(imgResource4);
	}
	
	/**
	 * One-argument shop variant: applies fonts and press feedback to six rows, and at tutorial
	 * step "8" hides every row except the fifth.
	 */
	public void setTienda(String tutorial){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		tituloSeccion.setTypeface(roboto);
		
		final TextView titulo1 = (TextView)findViewById(R.id.titulo1);
		final TextView titulo1_1 = (TextView)findViewById(R.id.titulo1_1);
		final TextView titulo1_2 = (TextView)findViewById(R.id.titulo1_2);
		final TextView botonsel_1 = (TextView)findViewById(R.id.botonsel_1);
		TextView total_1 = (TextView)findViewById(R.id.total_1);
		
		titulo1.setTypeface(roboto);
		titulo1_1.setTypeface(roboto);
		titulo1_2.setTypeface(roboto);
		botonsel_1.setTypeface(roboto);
		total_1.setTypeface(roboto);
		
		TextView titulo2 = (TextView)findViewById(R.id.titulo2);
		TextView titulo2_1 = (TextView)findViewById(R.id.titulo2_1);
		TextView titulo2_2 = (TextView)findViewById(R.id.titulo2_2);
		TextView botonsel_2 = (TextView)findViewById(R.id.botonsel_2);
		TextView total_2 = (TextView)findViewById(R.id.total_2);
		
		titulo2.setTypeface(roboto);
		titulo2_1.setTypeface(roboto);
		titulo2_2.setTypeface(roboto);
		botonsel_2.setTypeface(roboto);
		total_2.setTypeface(roboto);
		
		TextView titulo3 = (TextView)findViewById(R.id.titulo3);
		TextView titulo3_1 = (TextView)findViewById(R.id.titulo3_1);
		TextView titulo3_2 = (TextView)findViewById(R.id.titulo3_2);
		TextView botonsel_3 = (TextView)findViewById(R.id.botonsel_3);
		TextView total_3 = (TextView)findViewById(R.id.total_3);
		
		titulo3.setTypeface(roboto);
		titulo3_1.setTypeface(roboto);
		titulo3_2.setTypeface(roboto);
		botonsel_3.setTypeface(roboto);
		total_3.setTypeface(roboto);
		
		
		TextView titulo4 = (TextView)findViewById(R.id.titulo4);
		TextView titulo4_1 = (TextView)findViewById(R.id.titulo4_1);
		TextView titulo4_2 = (TextView)findViewById(R.id.titulo4_2);
		TextView botonsel_4 = (TextView)findViewById(R.id.botonsel_4);
		TextView total_4 = (TextView)findViewById(R.id.total_4);
		
		
		titulo4.setTypeface(roboto);
		titulo4_1.setTypeface(roboto);
		titulo4_2.setTypeface(roboto);
		botonsel_4.setTypeface(roboto);
		total_4.setTypeface(roboto);
		
		
		TextView titulo5 = (TextView)findViewById(R.id.titulo5);
		TextView titulo5_1 = (TextView)findViewById(R.id.titulo5_1);
		TextView titulo5_2 = (TextView)findViewById(R.id.titulo5_2);
		TextView botonsel_5 = (TextView)findViewById(R.id.botonsel_5);
		TextView total_5 = (TextView)findViewById(R.id.total_5);
		
		
		titulo5.setTypeface(roboto);
		titulo5_1.setTypeface(roboto);
		titulo5_2.setTypeface(roboto);
		botonsel_5.setTypeface(roboto);
		total_5.setTypeface(roboto);
		
		
		TextView titulo6 = (TextView)findViewById(R.id.titulo6);
		TextView titulo6_1 = (TextView)findViewById(R.id.titulo6_1);
		TextView titulo6_2 = (TextView)findViewById(R.id.titulo6_2);
		TextView botonsel_6 = (TextView)findViewById(R.id.botonsel_6);
		TextView total_6 = (TextView)findViewById(R.id.total_6);
		
		titulo6.setTypeface(roboto);
		titulo6_1.setTypeface(roboto);
		titulo6_2.setTypeface(roboto);
		botonsel_6.setTypeface(roboto);
		total_6.setTypeface(roboto);
		
		final OnTouchListener cambiocolor = new OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN: {
	                v.setAlpha(0.4f);
	                break;
	            }
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL: {
	                v.setAlpha(1);
	                break;
	            }
	            }
	            return false;
	        }
	    };
	    botonsel_1.setOnTouchListener(cambiocolor);
	    botonsel_2.setOnTouchListener(cambiocolor);
	    botonsel_3.setOnTouchListener(cambiocolor);
	    botonsel_4.setOnTouchListener(cambiocolor);
	    botonsel_5.setOnTouchListener(cambiocolor);
	    botonsel_6.setOnTouchListener(cambiocolor);
		
		// Only step "8" hides rows; this looks up bloqueEdificios1 to 10, so the inflated layout
		// has to contain all ten.
		if(tutorial.equals("8")){
			LinearLayout bloqueEdificios = (LinearLayout)findViewById(R.id.bloqueEdificios1);
			LinearLayout bloqueEdificios2 = (LinearLayout)findViewById(R.id.bloqueEdificios2);
			LinearLayout bloqueEdificios3 = (LinearLayout)findViewById(R.id.bloqueEdificios3);
			LinearLayout bloqueEdificios4 = (LinearLayout)findViewById(R.id.bloqueEdificios4);
			
			LinearLayout bloqueEdificios6 = (LinearLayout)findViewById(R.id.bloqueEdificios6);
			LinearLayout bloqueEdificios7 = (LinearLayout)findViewById(R.id.bloqueEdificios7);
			LinearLayout bloqueEdificios8 = (LinearLayout)findViewById(R.id.bloqueEdificios8);
			LinearLayout bloqueEdificios9 = (LinearLayout)findViewById(R.id.bloqueEdificios9);
			LinearLayout bloqueEdificios10 = (LinearLayout)findViewById(R.id.bloqueEdificios10);
			bloqueEdificios.setVisibility(View.GONE);
			bloqueEdificios2.setVisibility(View.GONE);
			bloqueEdificios3.setVisibility(View.GONE);
			bloqueEdificios4.setVisibility(View.GONE);
			bloqueEdificios6.setVisibility(View.GONE);
			bloqueEdificios7.setVisibility(View.GONE);
			bloqueEdificios8.setVisibility(View.GONE);
			bloqueEdificios9.setVisibility(View.GONE);
			bloqueEdificios10.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Shows a web page with JavaScript enabled and hides the shared loading overlay once the page
	 * finishes.
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	public void setRedSocial(String url){
		WebView wv = (WebView) findViewById(R.id.webvire);
		wv.getSettings().setJavaScriptEnabled(true);
		// A WebChromeClient is set so that JavaScript dialogs and progress events are handled by
		// the WebView.
		wv.setWebChromeClient(new WebChromeClient());
		wv.loadUrl(url);
		// The client is set after loadUrl in this code; page events are delivered through
		// whichever client is set at the time.
		wv.setWebViewClient(new WebViewClient() {
		         
		        public void onPageFinished(WebView view, String url) {
		        	 
		        	  // Clears the shared loading flag and hides the overlay that setContenido
		        	  // stored in PortadaActivity.loader, so that method must have run before a
		        	  // page finishes or loader may be unset.
		        	  PortadaActivity.loading = false;
		        	  PortadaActivity.loader.setVisibility(View.GONE);
		        }
		    });
		
		
		
	}
	/**
	 * Downloads and decodes an image synchronously; it is called from CargaImagenes.doInBackground
	 * so the network read happens off the main thread.
	 */
	private Bitmap descargarImagen (String imageHttpAddress){
	    URL imageUrl = null;
	    Bitmap imagen = null;
	    try{
	        imageUrl = new URL(imageHttpAddress);
	        HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
	        conn.connect();
	        // decodeStream returns null when the data is not a decodable image, so a reachable URL
	        // can still give a null bitmap.
	        imagen = BitmapFactory.decodeStream(conn.getInputStream());
	        conn.disconnect();
	    }catch(IOException ex){
	       ex.printStackTrace();
	    }

	    return imagen;
	}
	
}
