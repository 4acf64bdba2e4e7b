package renmera.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

// Fills in screen widgets for chat, missions, espionage, sabotage, SMS, betting and the casino,
// and loads user images in the background.
public class viewPlantilla extends RelativeLayout {

	private Context contexto;
	/**
	 * This is the shared target for CargaImagenes. Each setter that may start a download reassigns
	 * it first.
	 */
	private ImageView imagenlistado;

	
	/**
	 * Downloads one image from the URL passed to execute off the UI thread, then shows it in
	 * imagenlistado on the UI thread.
	 */
	private class CargaImagenes extends AsyncTask<String, Void, Bitmap> {
		public String iduser = "";

		/**
		 * A null id throws from equals. An empty id leaves iduser empty, so onPostExecute only
		 * sets the bitmap.
		 */
		public CargaImagenes(String idu2){
			if (!idu2.equals("")){
				iduser=idu2;
			}
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Bitmap doInBackground(String... params) {
			String url = params[0];

			// Descargamos la imagen desde la web
			Bitmap imagen = descargarImagen(url);

			return imagen;
		}

		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			// The field is read when the download finishes, so the bitmap goes to whichever view
			// setChatUser or setContenido assigned last. That may not be the view that was current
			// when the task started. The final setImageBitmap means the downloaded bitmap is what
			// stays shown.
			imagenlistado.setImageBitmap(result);
			if (!iduser.equals("")){
				 imagenlistado.setImageURI(Uri.parse(contexto.getFilesDir()+"/"+iduser));
				 imagenlistado.setImageBitmap(result);
			}
		}
	}

	public void setChatConversacion(String idu, String fecha, String mensaje,String contestar,String resultado) {
		Typeface font;
		
		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv =(TextView) findViewById(R.id.mensajeChat);
		tv.setText(mensaje);
		tv.setTypeface(font);

		TextView tv4 =(TextView) findViewById(R.id.fechaSms);
		tv4.setText(fecha);
		tv4.setTypeface(font);
		
		// A value of "0" leaves the reply widget as it was. Otherwise the widget is shown and its
		// tag carries the contestar value. A resultado outside "1" to "7" keeps whatever
		// background the widget already had.
		if (!contestar.equals("0")){
			LinearLayout tv5 =(LinearLayout) findViewById(R.id.txtContestar);
			tv5.setTag(contestar);
			tv5.setVisibility(View.VISIBLE);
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
	
	public void setChatUser(String imagen, String nombre, String fecha,String idu2,String leido,String block) {
		Typeface font;
		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv2 =(TextView) findViewById(R.id.fechaUserChat);
		tv2.setText(fecha);
		tv2.setTypeface(font);
		
		imagenlistado = (ImageView) findViewById(R.id.imgUsuarioChat);
		// An id of "0" takes the icon and name from PortadaActivity.lider. A lider outside 1–3
		// keeps the passed name and sets no icon.
		if (!idu2.equals("0")){
			// The literal string "null" means the user has no picture. A local file named after
			// the image is used before any download.
			if (!imagen.equals("null")){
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
		// Readers split this tag on "_XX_" into id, name, image and block, in that order, for
		// example "12_XX_Ana_XX_a.png_XX_0". The name is the one after the leader override above.
		// A "_XX_" inside any field would shift the split.
		ll.setTag(idu2+"_XX_"+nombre+"_XX_"+imagen+"_XX_"+block);
		
		TextView tv3 =(TextView) findViewById(R.id.leidosUserChat);
		tv3.setTypeface(font);
		if (leido.equals("0")){
			tv3.setText("Mensajes leidos ...");
		}
		else{
			// For example, leido "3" shows "3 Mensajes sin leer".
			tv3.setText(leido+" Mensajes sin leer");
		}
		ImageView iv = (ImageView) findViewById(R.id.circulo);
		if (block.equals("1")){
			// This runs after the read/unread text, so a blocked user always shows this text
			// instead.
			tv3.setText("Usuario Bloqueado");
			iv.setBackgroundResource(R.drawable.circleblock);
		}
		else{
			iv.setBackgroundResource(R.drawable.circle2);
		}
		
	}

	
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
		// For example, ranking "5" shows "#5".
		t6.setText("#"+ranking);
	}

	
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
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs. This listener only dims the view to 0.4 while pressed, and restores
				// full alpha on release or cancel.
				return false;
			}
		};

		enviarEspias.setOnTouchListener(cambiocolor);
	}
	
	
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
    	// This is the same view id as in setEspionaje, so the sabotage layout reuses that send
    	// button.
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
	
	public void setSms(String idusuario) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		EditText et2 = (EditText) findViewById(R.id.contenidoTexto);
    	et2.setTypeface(font);
    	TextView enviarEspias = (TextView) findViewById(R.id.eviarSMS);
		enviarEspias.setTypeface(font);
		// The recipient id travels in the send button's tag.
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
	
	public void setApuesta(String txt,int fichas) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		LinearLayout ll = (LinearLayout) findViewById(R.id.tableId);
		// The tag is an Integer boxed from the int, so readers must cast it to Integer, not
		// String.
		ll.setTag(fichas);
		TextView tt = (TextView) findViewById(R.id.apuesta);
		tt.setText(txt);
		tt.setTypeface(font);
		
	}
	

	public void setContenido(double dinero,String imagen,String nombre,Integer fama,Integer diamantes ,Integer tutorial) {
		Typeface font;

		font = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

		TextView tv =(TextView) findViewById(R.id.dinero);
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
		// This publishes the loading overlay through a static field so that other code can show or
		// hide it.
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
		
		// A value of 99 marks the tutorial as finished. Any other value dims and disables the
		// navigation icons, gives them no press feedback and starts the tutorial hint animation. A
		// null tutorial throws here when it is unboxed.
		if (tutorial!=99){
			bar.setVisibility(View.GONE);
			tutomis.setVisibility(View.VISIBLE);
			
			tutomis.setBackgroundResource(R.drawable.tutomision);
			// The cast requires the tutomision drawable to be an animation list. It has to be read
			// back after setBackgroundResource, because that call creates the drawable being
			// started.
			AnimationDrawable anim4 = (AnimationDrawable) tutomis.getBackground();
		    anim4.start();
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

			// Before step 8 the shop button is hidden as well.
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
	
	public void ponerAlfaydisabled(View v) {
		v.setAlpha((float) 0.4);
		// Android makes a view clickable again when an OnClickListener is set on it. This call
		// only holds if it comes after any such call.
		v.setClickable(false);
	}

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
		tv3.setTag(idcasino);

		TextView tv4 = (TextView) findViewById(R.id.botonApostar);
		tv4.setTag(idcasino);
				
		TextView tv5 = (TextView) findViewById(R.id.botonComprar);
		
		TextView tv6 = (TextView) findViewById(R.id.botonVender);
		
		TextView tv7 = (TextView) findViewById(R.id.texto1);
		TextView tv8 = (TextView) findViewById(R.id.texto2);
		// For example, misbotes "2" and misbotesTotal "10" show "Botes hoy: 2/3 - Total: 10". The
		// 3 is fixed text and is not checked against misbotes.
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
		
		// At tutorial step "4" the bet info view is dimmed and made unclickable. Its touch
		// listener stays attached.
		if (tutorial.equals("4")){
			tv3.setClickable(false);
			tv3.setAlpha((float)0.4);
		}
		
	}

}
