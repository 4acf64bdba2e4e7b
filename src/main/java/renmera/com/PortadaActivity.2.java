package renmera.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {

	static boolean loading = false;
	/* Controla las imágenes de Blemos */
	static boolean flagblemos = true;
	static boolean popup = false;
	public static Integer carga = 0;
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	public static boolean newUser = false;
	public static boolean jugando = false;
	public static int lider;
	public static int nuevoMensaje = 0;
	public static String launcher = "";
	
	/* Define al objeto handler */
	private Handler handler;
	/* Objeto progress bar */
	static ProgressBar pb;
	
	static String temporizador = "";

	/* Timers Misiones */
	public static Integer hora11, hora12;
	public static Handler h11, h12;

	/* Timer compartir imagen blemos */
	public static int segundos;

	/* Bloque resumen usuario */
	public static String idusuario, nombre, token;
	public static double dinero, dinero_maximo, monytot;
	public static Integer fama, diamantes;

	/* Banner AdMob */
	private AdView adView;

	private Context contexto = this;

	/* Acceso al menú de resúmen */
	public static RelativeLayout cabeceraChat;
	public static TextView tituloSeccion, nombreChatOnline;
	public static ImageView botonChat, bloqueoDeUsuario;
	public static HorizontalScrollView hs;
	public static ScrollView scroller;
	public static RelativeLayout inputchat;

	private RelativeLayout container;
	private AnimationDrawable anim;
	
	public static LinearLayout view1;
	
	
	public void comenzarJuego()
	{
		
		/* COMIENZO DEL CODIGO */
		if (!Utils.verificaConexion(this)) {
			pb = (ProgressBar) findViewById(R.id.cargando);
			pb.setVisibility(View.GONE);
			ImageView iv = (ImageView) findViewById(R.id.tituloSeccion);
			iv.setTag("1");
			iv.setBackgroundResource(R.drawable.sininternetportada);
			
			
		} else {
			
			/** Realizamos la llamada AJAX **/
			if(carga==0){
				popup = true;
				
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "http://www.servidor-juego.example/podemos/usuario.action.php?viewUser=1&idu="
						+ idusuario
						+ "&token="
						+ token;

					client.get(urlDestino, new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(JSONArray operation) {

							try {

								JSONObject recorrido = (JSONObject) operation
										.get(0);
								String respuesta = recorrido
										.getString("respuesta");
								if (respuesta.equals("ok")) {

									final String nombre_user = recorrido
											.getString("nombre");
									final String imagen = recorrido
											.getString("imagen");
									final float dinero_user = recorrido
											.getInt("dinero");
									final float dinero_maximo_user = recorrido
											.getInt("dinero_maximo");
									final float monytot_user = recorrido
											.getInt("monytot");
									final float ringresos = recorrido
											.getInt("ringresos");
									final float rgastos = recorrido
											.getInt("rgastos");
									final Integer fama_user = recorrido
											.getInt("fama");
									final Integer diamantes_user = recorrido
											.getInt("diamantes");
									final Integer audio = recorrido
											.getInt("audio");
									final Integer lider_usuario = recorrido
											.getInt("lider");
									final String newSms = recorrido
											.getString("newSms");
									recorrido.getString("news");
									final String pw2 = recorrido
											.getString("pw2");
									temporizador = recorrido.getString("temporizador");
									
									dinero = dinero_user;
									dinero_maximo = dinero_maximo_user;
									monytot = monytot_user;
									fama = fama_user;
									diamantes = diamantes_user;
									nombre = nombre_user;
									lider = lider_usuario;
									jugando = true;
									
									final String esp = recorrido
											.getString("esp");
									final Integer espTiempo = recorrido
											.getInt("espTiempo");
									final String sab = recorrido
											.getString("sab");
									final Integer sabTiempo = recorrido
											.getInt("sabTiempo");
									final Integer tutorial = recorrido.getInt("tutorial");
									
									handler = new Handler();
									handler.postDelayed(new Runnable() {
										public void run() {

											/** Info usuario **/
											viewPlantilla plantilla = new viewPlantilla(
													contexto, "0");
											plantilla.setContenido(dinero,
													imagen, nombre, fama,
													diamantes,tutorial);
											container.addView(plantilla);

											/* Ocultamos el Progress bar cargando */
											pb = (ProgressBar) findViewById(R.id.cargando);
											pb
													.setVisibility(View.GONE);

											/* Paramos animación del fondo */
											anim.stop();

											/* Inicio Resumen */
											LinearLayout ll = (LinearLayout) findViewById(R.id.bloqueResumen);
											ll.setVisibility(View.VISIBLE);

											/* FUENTES */
											Typeface face = Typeface
													.createFromAsset(contexto
															.getAssets(),
															"fuentes/roboto.ttf");

											TextView tvr1 = (TextView) findViewById(R.id.resumen1);
											TextView tvr2 = (TextView) findViewById(R.id.resumen2);
											TextView tvr3 = (TextView) findViewById(R.id.resumen3);
											TextView tvr4 = (TextView) findViewById(R.id.resumen4);
											TextView tvr5 = (TextView) findViewById(R.id.resumen5);
											TextView tvr6 = (TextView) findViewById(R.id.nombreChatOnline);

											tvr1.setTypeface(face);
											tvr2.setTypeface(face);
											tvr3.setTypeface(face);
											tvr4.setTypeface(face);
											tvr5.setTypeface(face);
											tvr6.setTypeface(face);

											DecimalFormat formato = new DecimalFormat(
													"#,###.00");
											
											tvr2.setText("- Ingresos: "
													+ formato.format(ringresos)
													+ "€");
											tvr3.setText("- Gastos: "
													+ formato.format(rgastos)
													+ "€");
											tvr4.setText("- Beneficios/Dia: "
													+ formato.format(monytot)
													+ "€");
											tvr5.setText("- Dinero/Segundo: "
													+ formato.format(monytot
															/ (24 * 60 * 60))
													+ "€");

											if (pw2.equals("1")) {
												// CERRAMOS PUBLICIDAD
												View vv = findViewById(R.id.publi);
												vv.setVisibility(View.GONE);
											} else {

												/* AdMob */
												adView = (AdView) findViewById(R.id.publi);
												AdRequest adRequest = new AdRequest.Builder()
														.build();
												adView.loadAd(adRequest);
											}

											analytics = GoogleAnalytics
													.getInstance(contexto);
											tracker = analytics.newTracker("UA-XXXXXXXX-X");

											if (newUser == true) {
												tracker.send(new HitBuilders.EventBuilder()
												.setCategory("Podemos")
												.setAction("newUser")
												.build());
												newUser=false;
											}

											view1 = (LinearLayout) findViewById(R.id.view1);										
											ImageView iv2 = (ImageView) findViewById(R.id.pablitobg);
											ImageView iv22 = (ImageView) findViewById(R.id.portada);
											if(lider_usuario == 1)
											{
												iv2.setBackgroundResource(R.drawable.rajoy);
												iv22.setBackgroundResource(R.drawable.selrajoy22);
											} else if (lider_usuario == 2) {
												iv2.setBackgroundResource(R.drawable.perico);
												iv22.setBackgroundResource(R.drawable.selsanchez22);
											} else if (lider_usuario == 3) {
												iv2.setBackgroundResource(R.drawable.castacoco);
												iv22.setBackgroundResource(R.drawable.selpablo22);
											}
											
											AnimationDrawable anim2 = (AnimationDrawable) iv2
													.getBackground();
											anim2.start();

											Button b2 = (Button) findViewById(R.id.msgpendientes);
											b2.setBackgroundResource(R.drawable.mobi);
											AnimationDrawable anim2b = (AnimationDrawable) b2
													.getBackground();
											anim2b.start();

											ImageView imgBar = (ImageView) findViewById(R.id.regaloBar);
											imgBar.setBackgroundResource(R.drawable.bar00);
											AnimationDrawable animBar = (AnimationDrawable) imgBar
													.getBackground();
											animBar.start();

											ImageView imgBar2 = (ImageView) findViewById(R.id.barcenas);
											imgBar2.setBackgroundResource(R.drawable.car00);
											AnimationDrawable animBar2 = (AnimationDrawable) imgBar2
													.getBackground();
											animBar2.start();

											ImageView imgBar3 = (ImageView) findViewById(R.id.regaloCar2);
											imgBar3.setBackgroundResource(R.drawable.aex0);
											AnimationDrawable animBar3 = (AnimationDrawable) imgBar3
													.getBackground();
											animBar3.start();

											
											// Despertamos las Misiones
											TextView tvm1 = (TextView) findViewById(R.id.txtmisionesPend1);
											final TextView tvm2 = (TextView) findViewById(R.id.txtmisionesPend2);
											tvm1.setTypeface(face);
											tvm2.setTypeface(face);
											
											ImageView iv3 = (ImageView) findViewById(R.id.icoMision0);
											iv3.setBackgroundResource(R.drawable.msab);
											AnimationDrawable anim3 = (AnimationDrawable) iv3
													.getBackground();
											anim3.start();

											final TextView tvm3 = (TextView) findViewById(R.id.txtmisionesPend3);
											final TextView tvm4 = (TextView) findViewById(R.id.txtmisionesPend4);
											tvm3.setTypeface(face);
											tvm4.setTypeface(face);
											
											ImageView iv4 = (ImageView) findViewById(R.id.icoMision1);
											iv4.setBackgroundResource(R.drawable.mesp);
											AnimationDrawable anim4 = (AnimationDrawable) iv4
													.getBackground();
											anim4.start();

											if (esp.equals("1")) {
												LinearLayout llxx1 = (LinearLayout) findViewById(R.id.mision_esp);
												llxx1.setVisibility(View.VISIBLE);

												hora11 = espTiempo;
												h11 = new Handler();
												final Runnable r2 = new Runnable() {
													
													@SuppressLint("NewApi")
													public void run() {
														hora11--;
														tvm4.setText("["+Utils.timeCalculate(hora11)+"]");
														if (hora11 < 0) {
															h11.removeCallbacksAndMessages(null);
															tvm4.setText("[¡Finalizado!]");
															solucionarMisiones();
														} else {
															h11.postDelayed(this, 1000);
														}
													}
												};
												h11.postDelayed(r2, 1);
											}

											if (sab.equals("1")) {
												LinearLayout llxx2 = (LinearLayout) findViewById(R.id.mision_sab);
												llxx2.setVisibility(View.VISIBLE);

												hora12 = sabTiempo;
												h12 = new Handler();
												final Runnable r2 = new Runnable() {
													@SuppressLint("NewApi")
													public void run() {
														hora12--;
														tvm2.setText("["+Utils.timeCalculate(hora12)+"]");
														if (hora12 < 0) {
															h12.removeCallbacksAndMessages(null);
															tvm2.setText("[¡Finalizado!]");
															solucionarMisiones();
														} else {
															h12.postDelayed(this, 1000);
														}
													}
												};
												h12.postDelayed(r2, 1);

											}

											/* MENU VOZ */
											if (audio != 0) {

												flagblemos = false;
												final TextView iv = (TextView) findViewById(R.id.waitblemos);
												iv.setVisibility(View.VISIBLE);
												final Handler handlerx = new Handler();
												segundos = audio;
												final Runnable r = new Runnable() {
													public void run() {
														if (segundos > 0) {

															actualizarTemporizador();
															handler.postDelayed(
																	this, 1000);

														} else {
															loading = false;
															handlerx.removeCallbacksAndMessages(null);
															iv.setVisibility(View.GONE);
															flagblemos = true;
														}
													}
												};
												handlerx.postDelayed(r, 1);
											}

											/* TÍTULO */
											ImageView iv = (ImageView) findViewById(R.id.tituloSeccion);
											iv.setVisibility(View.GONE);

											menosParados();

											Button b = (Button) findViewById(R.id.msgpendientes);

											if (!newSms.equals("1"))
												b.setVisibility(View.GONE);
											else
												b.setVisibility(View.VISIBLE);

											hs = (HorizontalScrollView) findViewById(R.id.horizontalmenu);
											inputchat = (RelativeLayout) findViewById(R.id.horizontalTextChat);
											botonChat = (ImageView) findViewById(R.id.sobresueldo);
											scroller = (ScrollView) findViewById(R.id.scroller);
											cabeceraChat = (RelativeLayout) findViewById(R.id.cabeceraChat);
											nombreChatOnline = (TextView) findViewById(R.id.nombreChatOnline);
											bloqueoDeUsuario = (ImageView) findViewById(R.id.bloqueoDeUsuario);

											/* INIT TOUCH */
											View.OnTouchListener cambiocolor = new View.OnTouchListener() {
												@Override
												public boolean onTouch(View v,
														MotionEvent event) {
													switch (event.getAction()) {
													case MotionEvent.ACTION_DOWN:
														v.setAlpha(.4f);
														break;
													case MotionEvent.ACTION_UP:
													case MotionEvent.ACTION_CANCEL:
														v.setAlpha(1f);
														break;
													}
													return false;
												}
											};

											ImageView iv_11 = (ImageView) findViewById(R.id.comprarDiamantes);
											iv_11.setOnTouchListener(cambiocolor);

											ImageView iv_12 = (ImageView) findViewById(R.id.comprarTienda);
											iv_12.setOnTouchListener(cambiocolor);

											ImageView iv_13 = (ImageView) findViewById(R.id.cerrarPopupMisiones);
											ImageView iv_14 = (ImageView) findViewById(R.id.misionEspia);
											ImageView iv_15 = (ImageView) findViewById(R.id.misionSabotaje);
											ImageView iv_16 = (ImageView) findViewById(R.id.enviarSms);

											iv_13.setOnTouchListener(cambiocolor);
											iv_14.setOnTouchListener(cambiocolor);
											iv_15.setOnTouchListener(cambiocolor);
											iv_16.setOnTouchListener(cambiocolor);
											
											/** TAREA NOTIFICACIONES PUSH (GCM) **/
											TareaRegistroGCM tarea = new TareaRegistroGCM();
											tarea.execute(new String[] { "usuario" });

											/* RELOJ */
											final TextView tv = (TextView) plantilla
													.findViewById(R.id.dinero);
											handler = new Handler();
											final Runnable r = new Runnable() {
												
												@SuppressLint("NewApi")
												public void run() {
													
													if(nuevoMensaje==1)
														nuevoSmsEY();											
													
													cambiarDinero(tv, dinero + (monytot / (24 * 60 * 60)));
													handler.postDelayed(this, 1000);
												}
											};
											handler.postDelayed(r, 1000);
											popup = false;
											/* FIN - RELOJ */
											
											/* JUGAR CON MENSAJERO */
											if(launcher.equals("")==false && launcher.equals("mensajero"))
											{					
												ImageView vv = (ImageView) findViewById(R.id.mensajero);
												vv.performClick();
											}
											
										}
									}, 1000);

								} else if (respuesta.equals("error")) {

									SharedPreferences prefs = getSharedPreferences(
											PortadaActivity.class.getSimpleName(),
											Context.MODE_PRIVATE);
									android.content.SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("token", "");
									editor.putString("idusuario", "0");
									editor.commit();
									finish();

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0, JSONArray arg1) {
							super.onFailure(arg0, arg1);
						}

					});
					
					carga = 1;
			}
		}

	}


	public void compartirImagen(View v)
	{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = v.getTag().toString();
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, contexto.getString(R.string.app_name));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, contexto.getString(R.string.app_name)));
	}



	public void solucionarMisiones() {

		/* COMIENZO DEL CODIGO */
		if (Utils.verificaConexion(this)) {
			
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "http://www.servidor-juego.example/podemos/misiones.action.php?resolucionMision=1&idu="
						+ idusuario + "&token=" + token;

				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {

							JSONObject recorrido = (JSONObject) operation.get(0);
							final String error = recorrido.getString("error");

							if (error.equals("") == true) {

								final String mensaje = recorrido.getString("mensaje");
								final String esp = recorrido.getString("esp");
								final String sab = recorrido.getString("sab");

								Button b = (Button) findViewById(R.id.msgpendientes);

								if (esp.equals("1")) {
									// Cerramos bloque
									LinearLayout ll = (LinearLayout) findViewById(R.id.mision_esp);
									ll.setVisibility(View.GONE);
									b.setVisibility(View.VISIBLE);
								}

								if (sab.equals("1")) {
									// Cerramos bloque
									LinearLayout ll = (LinearLayout) findViewById(R.id.mision_sab);
									ll.setVisibility(View.GONE);
									b.setVisibility(View.VISIBLE);
								}
								
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable arg0, JSONArray arg1) {
						super.onFailure(arg0, arg1);
					}

				});
				
			}
		
	}

	

}
