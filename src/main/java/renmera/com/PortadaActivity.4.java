package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: holds the shared static state the other screens read, switches between screens
 * through opciones, and plays the advisor audio with its five-minute cooldown.
 */
@SuppressWarnings("deprecation")
public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener{

public static Tracker tracker;
public static LinearLayout view1;
public static HorizontalScrollView hs;

public static int lider, segundos;
public static double dinero;
/**
 * Screen codes in use beyond the list above: 10 messenger, 11 monopolies, 12 shop, 13 diamonds, 14
 * monthly contest, 15 monthly casino ranking, 16 barcenas, 17 casino admin, 18 news, 41 casino
 * game.
 */
static int pantalla = 0;
static boolean loading = false;

static boolean flagblemos = true;
static boolean popup = false; //para ver si hay un popup abierto
public static String apuesta = "20";

public static String idchatToken = "";

public static Handler h1, h2, h3,h4;
public static Handler h5, h6, h7, h8, h9, h10;

// parametros para las paginas que están sobre una capa transparente
public static RelativeLayout cabeceraChat;
public static RelativeLayout inputchat;
public static String token, idusuario;

//loader
static  ProgressBar pb;
public static RelativeLayout loader;

private MediaPlayer mp;

private Handler handler;
private Context contexto = this;

/*
 * Valores de pantalla:
 *
 *   0:portada
 *   1:edificios
 *   2:habilidades
 *   3:tropas
 *   5:misiones
 *   6:ranking
 *   7:finanzas
 *   8:opciones
 *   9:power ups
 *
 */
	public void asesor(View v){
		ConnectivityManager  conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		// Only one popup at a time; popup stays true from here until playback completes.
		if(popup == false){
				// Audio needs a general connection and also wifi connected or connecting; mobile
				// data alone shows the no-connection icon.
				if(Utils.verificaConexion(PortadaActivity.this) &&
				  (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)) {
					if (flagblemos) {
							popup = true;
							tracker.send(new HitBuilders.EventBuilder()
							        .setCategory("Opciones")
							        .setAction("AudioPablemos")
							        .build());

							ImageView iv = (ImageView)findViewById(R.id.noconex);
							iv.setVisibility(View.GONE);

							ImageView iv2 = (ImageView)findViewById(R.id.pablitobg);

							iv2.setBackgroundResource(R.drawable.asesorando);
							AnimationDrawable anim3 = (AnimationDrawable) iv2.getBackground();
							anim3.start();
							String mp3 = "http://media.example/podemos/usuarios/sound.wav";
							mp = new MediaPlayer();
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer arg0) {
									ImageView iv2 = (ImageView)findViewById(R.id.pablitobg);
									// Any other lider value leaves the asesorando animation as the
									// background, and it is restarted below.
									if(lider == 1) iv2.setBackgroundResource(R.drawable.rajoy);
									else if(lider == 2)	iv2.setBackgroundResource(R.drawable.perico);
									else if(lider == 3)	iv2.setBackgroundResource(R.drawable.castacoco);

									AnimationDrawable anim2 = (AnimationDrawable) iv2.getBackground();
									anim2.start();
									popup = false;
									mp.stop();
									mp.release();
									// Locks the audio until the countdown reaches zero and sets it
									// back to true.
									flagblemos = false;

									// Regala 5000 por escuchar el audio
									AsyncHttpClient client = new AsyncHttpClient();
									String urlDestino = "https://media.example/podemos/audio.action.php?newAudio=1&idu="
									             + idusuario + "&token="+token;
									client.get(urlDestino,new JsonHttpResponseHandler(){
										@Override
										public void onSuccess(JSONArray operation){
									        try {
									            JSONObject recorrido = (JSONObject)operation.get(0);
									            String respuesta = recorrido.getString("error");
									            String msg= recorrido.getString("mensaje");

									            // An empty "error" means the reward was granted. The
									            // new balance comes back as an int and is shown
									            // through cambiarDinero. Any error value other than
									            // "error" is ignored silently.
									            if(respuesta.equals("")){
									            	float dinerito= recorrido.getInt("dinero");
													TextView tv = (TextView)findViewById(R.id.dinero);
													cambiarDinero(tv, dinerito);
									            }
									            else if(respuesta.equals("error")){
									            	Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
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

									// el mas5000
									final Handler handler2 = new Handler();
									final ImageView iv0 = (ImageView)findViewById(R.id.mas5000);
									iv0.setVisibility(View.VISIBLE);
									Runnable r0 = new Runnable() {
										@Override
										public void run() {
											handler2.removeCallbacksAndMessages(null);
											iv0.setVisibility(View.GONE);
										}
									};
									// The +5000 badge stays visible for 1750 ms.
									handler2.postDelayed(r0, 1750);

									final TextView iv = (TextView)findViewById(R.id.waitblemos);
									iv.setVisibility(View.VISIBLE);
									final Handler handlerx = new Handler();
									 // Cooldown starts at 299 and is shown and decremented about
									 // once a second, so the counter reads 04:59 down to 00:01
									 // before audio unlocks again.
									 segundos=60*5-1;
									 Runnable r = new Runnable() {
										public void run() {
											if(segundos > 0){
												actualizarTemporizador();
												handler.postDelayed(this, 1000);
											}else{
												loading = false;
												handlerx.removeCallbacksAndMessages(null);
												iv.setVisibility(View.GONE);
												flagblemos = true;
											}
										}
									 };
									 // First tick runs almost at once, then the runnable
									 // reschedules itself every second.
									 handlerx.postDelayed(r, 1);
								}
							});
							// prepareAsync returns at once; playback waits for the prepared
							// callback on this activity.
							mp.setOnPreparedListener(this);

							try {
								mp.setDataSource(mp3);
								mp.prepareAsync();
							} catch (IOException e) {
								Toast.makeText(contexto, "No puede reproducirse", Toast.LENGTH_SHORT).show();
							}
						}
						else{
							Toast.makeText(contexto, "Puedes escuchar a Pablemos solo cada 5 minutos para recibir 5.000€"
									, Toast.LENGTH_SHORT).show();
						}
					}
					else{
						ImageView iv = (ImageView)findViewById(R.id.noconex);
						iv.setVisibility(View.VISIBLE);
						Toast.makeText(contexto, "Para escuchar a Pablemos debes estar conectado a Wifi"
								, Toast.LENGTH_SHORT).show();
					}
				}
			}

	public void actualizarTemporizador(){
		TextView tvt = (TextView)findViewById(R.id.waitblemos);
		String string = "00:00";
		// Formats segundos as mm:ss for 0 to 299, e.g. 185 gives "03:05". Values of 300 or more
		// keep "00:00".
		if(segundos < 10){
			string = "00:0"+segundos;
		 }
		 else if(segundos >= 10 && segundos < 60){
			string = "00:"+segundos;
		 }
		 else if(segundos > 59 && segundos < 120){
			Integer tmp = segundos%60;
			if(tmp<10){
				string = "01:0"+segundos%60;
			}else{
				string = "01:"+segundos%60;
			}
		 }
		 else if(segundos >= 120 && segundos < 180){
			 Integer tmp = segundos%120;
			 if(tmp<10){
					string = "02:0"+segundos%120;
				}else{
					string = "02:"+segundos%120;
				}
		 }
		 else if(segundos >= 180 && segundos < 240){
			 Integer tmp = segundos%180;
			 if(tmp<10){
					string = "03:0"+segundos%180;
				}else{
					string = "03:"+segundos%180;
				}
		 }
		 else if(segundos >= 240 && segundos < 300){
			 Integer tmp = segundos%240;
			 if(tmp<10){
					string = "04:0"+segundos%240;
				}
				else{
					string = "04:"+segundos%240;
				}
		 }

		// Decrement happens after formatting, so the text shows the value before this tick.
		segundos--;
		tvt.setText("Siguiente Audio en "+string);
	}

	public void loading(){
		RelativeLayout r= (RelativeLayout)findViewById(R.id.cargando2);
		r.setVisibility(View.VISIBLE);
	}

	public void opciones(View v){
		pb = (ProgressBar) findViewById(R.id.cargando);
		pb.setVisibility(View.GONE);
		// Handlers that are still null throw, and the catch swallows that. The first null one also
		// skips clearing every handler after it.
		try{
			h1.removeCallbacksAndMessages(null);
			h2.removeCallbacksAndMessages(null);
			h3.removeCallbacksAndMessages(null);
			h4.removeCallbacksAndMessages(null);
			h5.removeCallbacksAndMessages(null);
			h6.removeCallbacksAndMessages(null);
			h7.removeCallbacksAndMessages(null);
			h8.removeCallbacksAndMessages(null);
			h9.removeCallbacksAndMessages(null);
			h10.removeCallbacksAndMessages(null);
		}catch(Exception e){}
		// Taps are ignored while a popup is open or a screen is still loading.
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else{
				// Set before building the new screen so repeated taps are ignored meanwhile.
				loading= true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);

				loading();
				view1.removeAllViews();
				//desactivamos el fondo de asesoria
				ImageView iv0 = (ImageView)findViewById(R.id.asesoria);
				iv0.setVisibility(View.GONE);


				LinearLayout ll = (LinearLayout)findViewById(R.id.contenedorCapa);
				ll.setVisibility(View.VISIBLE);

				// desactivamos el boton anterior
				switch (pantalla) {
					case 1: ImageView imagen1 = (ImageView)findViewById(R.id.edificios);
							imagen1.setBackgroundResource(R.drawable.edificios2); break;
					case 2: ImageView imagen2 = (ImageView)findViewById(R.id.habilidades);
							imagen2.setBackgroundResource(R.drawable.habilidades2); break;
					case 3: ImageView imagen3 = (ImageView)findViewById(R.id.tropas);
							imagen3.setBackgroundResource(R.drawable.tropas2); break;
					case 4:
					case 15:  ImageView imagen4 = (ImageView)findViewById(R.id.eurovegas);
							imagen4.setBackgroundResource(R.drawable.eurovegas2);	break;
					case 5:  ImageView imagen5 = (ImageView)findViewById(R.id.misiones);
							imagen5.setBackgroundResource(R.drawable.misiones2); break;
					case 18: ImageView imagen18 = (ImageView)findViewById(R.id.news);
						     // For news the unselected image is "noticias" and the selected one is
						     // "noticias2", the reverse of the other buttons.
						     imagen18.setBackgroundResource(R.drawable.noticias); break;
					case 6:  ImageView imagen6 = (ImageView)findViewById(R.id.ranking);
							imagen6.setBackgroundResource(R.drawable.ranking2); break;
					case 7:  ImageView imagen7 = (ImageView)findViewById(R.id.oficina);
							imagen7.setBackgroundResource(R.drawable.oficina2); break;
					case 8:  ImageView imagen8 = (ImageView)findViewById(R.id.config);
							imagen8.setBackgroundResource(R.drawable.config2); break;
					case 9: ImageView imagen9 = (ImageView)findViewById(R.id.powerups);
							imagen9.setBackgroundResource(R.drawable.powerups2); break;
				}

				switch (v.getId()) {
						case R.id.eurovegas:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Casino")
						        .build());

							pantalla = 4;
							hs.setVisibility(View.VISIBLE);
							v.setBackgroundResource(R.drawable.eurovegas);

							picasso pEuroVegas = new picasso (contexto);
							pEuroVegas.montarListadoEurovegas();
							break;

						case R.id.concursomensualranking:
							hs.setVisibility(View.VISIBLE);
							pantalla = 15;
							picasso pConcursomensualcasinos = new picasso (contexto);
							pConcursomensualcasinos.montarConcursoMensualCasinos();
							break;

						case R.id.administrarCasino:
							pantalla = 17;
							picasso pcasino = new picasso (contexto);
							pcasino.montarCasinoAdmin();
							break;

						case R.id.comprarTienda:
						case R.id.comprarCasino:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Tienda")
						        .build());

							pantalla = 12;

							picasso pTienda = new picasso (contexto);
							pTienda.montarTienda();
							break;

						case R.id.concursomensual:
							pantalla = 14;
							picasso pconcursomensual = new picasso (contexto);
							pconcursomensual.montarConcursoMensual();
							break;

						case R.id.monopolios:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Monopolios")
						        .build());
							 pantalla = 11;
							picasso pwiki = new picasso (contexto);
							pwiki.montarMonopolios();
							break;

						case R.id.edificios:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Edificios")
						        .build());


					pantalla = 1;
					v.setBackgroundResource(R.drawable.edificios);
					picasso pedificios = new picasso (contexto);
					pedificios.montarEdificios();
					break;

					case R.id.ranking:
					case R.id.ranking2:
					case R.id.cancelar_22:
					case R.id.cancelar_11:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Ranking")
					        .build());


						pantalla = 6;
						ImageView iv5 = (ImageView)findViewById(R.id.enviarSms);
						iv5.setVisibility(View.VISIBLE);
						v.setBackgroundResource(R.drawable.ranking);
						picasso p6= new picasso(contexto);
						// "0" requests the first page; masPaginado passes a button tag in the same
						// slot for the other pages.
						p6.montarRanking("0");
						break;

					case R.id.news:

						pantalla = 18;
						v.setBackgroundResource(R.drawable.noticias2);
						tracker.send(new HitBuilders.EventBuilder()
						    .setCategory("Opciones")
						    .setAction("Noticias")
						    .build());
						picasso p18= new picasso(contexto);
						p18.montarRedSocial("http://www.podemos.example/news.php");
						break;

					case R.id.oficina:
						pantalla = 7;
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Finanzas")
				        .build());

						v.setBackgroundResource(R.drawable.oficina);
						picasso p7= new picasso(contexto);
						p7.montarOficina();
						break;

					case R.id.config:
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Opciones")
				        .build());

					pantalla = 8;
					v.setBackgroundResource(R.drawable.config);
					picasso p8= new picasso(contexto);
					p8.montarOpciones();
					break;

					case R.id.tropas:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Tropas")
					        .build());

					pantalla = 3;
					v.setBackgroundResource(R.drawable.tropas);
					picasso ptropas = new picasso (contexto);
					ptropas.montarTropas();
					break;

					case R.id.portada:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Portada")
					        .build());

						// The cover screen loads nothing, so it hides the loader and clears
						// loading itself.
						pantalla  =  0;
						iv0.setVisibility(View.VISIBLE);
						loader.setVisibility(View.GONE);
						ll.setVisibility(View.GONE);
						loading = false;
						break;

					case R.id.mensajero:
					case R.id.mensajero2:
						// Entering messages or missions closes the chat overlay and forgets the
						// open chat token.
						cabeceraChat.setVisibility(View.GONE);
						hs.setVisibility(View.VISIBLE);
						inputchat.setVisibility(View.GONE);
						idchatToken="";
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Mensajero")
				        .build());

						pantalla =  10;

						Button b = (Button)findViewById(R.id.msgpendientes);
						b.setVisibility(View.GONE);
						picasso pMensajero = new picasso(contexto);
						pMensajero.montarMensajero("0");
						break;

					case R.id.habilidades:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Habilidades")
					        .build());

					pantalla = 2;
					v.setBackgroundResource(R.drawable.habilidades);
					picasso phabilidades= new picasso (contexto);
					phabilidades.montarHabilidades();
					 break;

					case R.id.cajaMisiones:
					case R.id.misiones:

						cabeceraChat.setVisibility(View.GONE);
						hs.setVisibility(View.VISIBLE);
						inputchat.setVisibility(View.GONE);
						idchatToken="";

						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Misiones")
				        .build());

						pantalla = 5;
						// Only the menu button is highlighted; cajaMisiones opens the same screen
						// without changing its own image.
						if(v.getId() == R.id.misiones){
							v.setBackgroundResource(R.drawable.misiones);
							picasso pmisiones= new picasso (contexto);
							pmisiones.montarMisiones();
						}else{
							picasso pmisiones2 = new picasso (contexto);
							pmisiones2.montarMisiones();
						}
						break;

					case R.id.powerups:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("PowerUps")
					        .build());

					pantalla = 9;
					v.setBackgroundResource(R.drawable.powerups);
					picasso ppowerups= new picasso (contexto);
					ppowerups.montarPowerUps();
					break;
					case R.id.barcenas:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Barcenas")
					        .build());

						pantalla = 16;
						picasso pbarcenas = new picasso (contexto);
						pbarcenas.montarBarcenas();
						break;

			}
		}
	}
}

	public void comprarDiamantes(View v){
		tracker.send(new HitBuilders.EventBuilder()
        .setCategory("Opciones")
        .setAction("Diamantes")
        .build());

		// Sets the screen code without the popup or loading checks, since the shop opens as its
		// own activity.
		pantalla = 13;
		Intent intent = new Intent(PortadaActivity.this, TiendaActivity.class);
		startActivity(intent);
	}

	public void jugarCasino(View v){
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				loading = true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);
				loading();

				pantalla = 41;
				view1.removeAllViews();
				// Every new casino game starts with the default bet of "20".
				apuesta = "20";
				hs.setVisibility(View.GONE);
				picasso p41= new picasso(contexto);
				// The button's tag is passed on as a string and must be set on every view wired to
				// this handler.
				p41.montarEurovegas(v.getTag().toString());
			}
		}
	}

	public void masPaginado(View v){
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				loading = true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);
				loading();
				view1.removeAllViews();
				// The ranking arrows page the ranking. Any other button pages the messenger, using
				// the same tag argument.
				if(v.getId() == R.id.masRanking ||  v.getId() == R.id.menosRanking){
					picasso p6= new picasso(contexto);
					p6.montarRanking(v.getTag().toString());
				}else{
					picasso p6= new picasso(contexto);
					p6.montarMensajero(v.getTag().toString());
				}
			}
		}
	}
}
