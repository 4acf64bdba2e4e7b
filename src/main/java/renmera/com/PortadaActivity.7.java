package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {
	private Context contexto = this;
	public static double dinero;
	public static HorizontalScrollView hs;
	public static String idusuario;
	public static String token;
	public static RelativeLayout loader;
	public static double monytot;

	static boolean loading = false;
	static boolean popup = false;
	static boolean juegaCasino = false;

	public static String apuesta = "20";
	private InterstitialAd interstitial;
	private int tiempoCasino = 0;

	public void despedirTropas(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				String tipo_desp = v.getTag().toString();
				String cantidad = "";
				if (tipo_desp.equals("mgguardscant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista22_2);
					cantidad = edittext.getText().toString();
				} else if (tipo_desp.equals("mgsabotcant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista21_2);
					cantidad = edittext.getText().toString();
				} else if (tipo_desp.equals("mgespiascant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista33_2);
					cantidad = edittext.getText().toString();
				}
				loading();
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "http://www.servidor-juego.example/podemos/tropas.action.php?newTroops=despedir&idu="
						+ PortadaActivity.idusuario + "&token="
						+ PortadaActivity.token + "&" + tipo_desp
						+ "=" + cantidad;
				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {
							DecimalFormat formato = new DecimalFormat("#,###");
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								float dinero_user = recorrido.getInt("dinero");
								float numeroEdificio = recorrido
										.getInt("tropas");
								float precioEdificio = recorrido
										.getInt("mantenimiento");
								if (v.getTag().toString()
										.equals("mgguardscant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista22_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_2);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo2_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								} else if (v.getTag().toString()
										.equals("mgsabotcant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista21_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_1);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo1_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								} else if (v.getTag().toString()
										.equals("mgespiascant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista33_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_3);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo3_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								}
								dinero = dinero_user;
								TextView dinerox = (TextView) findViewById(R.id.dinero);
								PortadaActivity.cambiarDinero(dinerox, dinero_user);
								float monytot_user = recorrido.getInt("monytot");
								monytot = monytot_user;

								float ringresos = recorrido.getInt("ringresos");
								float rgastos = recorrido.getInt("rgastos");

								TextView tvr2 = (TextView) findViewById(R.id.resumen2);
								TextView tvr3 = (TextView) findViewById(R.id.resumen3);
								TextView tvr4 = (TextView) findViewById(R.id.resumen4);
								TextView tvr5 = (TextView) findViewById(R.id.resumen5);

								DecimalFormat formato2 = new DecimalFormat("#,###.00");

								tvr2.setText("- Ingresos: "
										+ formato2.format(ringresos) + "€");
								tvr3.setText("- Gastos: "
										+ formato2.format(rgastos) + "€");
								tvr4.setText("- Beneficios/Dia: "
										+ formato2.format(monytot) + "€");
								tvr5.setText("- Dinero/Segundo: "
										+ formato2.format(monytot/86400.0) + "€");

								hideKeyboard();
								loading = false;
								loader.setVisibility(View.GONE);
							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
							popup = false;
						} catch (JSONException e) {
							e.printStackTrace();
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable,
									 JSONArray errorResponse) {
						super.onFailure(throwable, errorResponse);
						popup = false;
					}

				});
			}

		}
	}

	public void displayInterstitial(){
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void jugaarCasino(View v) {
		if (popup == false && juegaCasino == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				juegaCasino = true;
				AsyncHttpClient client = new AsyncHttpClient();
				client.setTimeout(7000);
				String urlDestino = "http://www.servidor-juego.example/podemos/casinos.action.php?newBet=1&idu=" + idusuario
						+ "&token=" + token
						+ "&idcasino=" + v.getTag().toString() + "&fichas=" + apuesta;
				client.get(urlDestino, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							final String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								final String res1 = recorrido.getString("res1");
								final String res2 = recorrido.getString("res2");
								final String res3 = recorrido.getString("res3");
								final String fichascasino = recorrido.getString("fichascasino");
								final String misfichas = recorrido.getString("misfichas");
								final String gano = recorrido.getString("gano");
								final String icono = recorrido.getString("icono");
								final String misbotesTotal = recorrido.getString("misbotesTotal");
								final String misbotes = recorrido.getString("misbotes");
								final String lastUsuarioGanador = recorrido.getString("lastUsuarioGanador");
								final String lastFichas = recorrido.getString("lastFichas");
								final String tutorial = recorrido.getString("tutorial");
								final ImageView casilla1 = (ImageView) findViewById(R.id.casilla1);
								final ImageView casilla2 = (ImageView) findViewById(R.id.casilla2);
								final ImageView casilla3 = (ImageView) findViewById(R.id.casilla3);

								tiempoCasino = 0;
								final Handler handlerxx = new Handler();
								// Spin the three slots every 100 ms, stopping them one after another on the server's result
								handlerxx.postDelayed(new Runnable() {
									public void run() {
										tiempoCasino = tiempoCasino + 100;
										if(tiempoCasino<1500){
											int resourceId = 0;
											if(tiempoCasino>0&&tiempoCasino<600){
												int numero1 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero1, "drawable", getPackageName());
											}else {
												resourceId = getResources().getIdentifier("fc" + res1, "drawable", getPackageName());
											}
											casilla1.setImageResource(resourceId);
											if(tiempoCasino>0&&tiempoCasino<1100){
												int numero2 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero2, "drawable", getPackageName());
											}else {
												resourceId = getResources().getIdentifier("fc" + res2, "drawable", getPackageName());
											}
											casilla2.setImageResource(resourceId);
											if(tiempoCasino>0&&tiempoCasino<1400){
												int numero3 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero3, "drawable", getPackageName());
											}else{
												resourceId = getResources().getIdentifier("fc" + res3, "drawable", getPackageName());
											}
											casilla3.setImageResource(resourceId);
											handlerxx.postDelayed(this, 100);
										}else{
											juegaCasino = false;
											popup = false;
											handlerxx.removeCallbacksAndMessages(null);
											TextView tv1 = (TextView) findViewById(R.id.fichascasino);
											tv1.setText(fichascasino);
											TextView tv2 = (TextView) findViewById(R.id.misfichas);
											tv2.setText(misfichas);

											if(icono.equals("bote")){
												TextView tv11 = (TextView) findViewById(R.id.texto1);
												TextView tv22 = (TextView) findViewById(R.id.texto2);
												tv11.setText("Botes Hoy: " + misbotes + "/3 - Total: " + misbotesTotal);
												tv22.setText("U. Ganador: " + lastUsuarioGanador + " (" + lastFichas + ")");
											}
											if (gano.equals("1")) {
												final ImageView ivb = (ImageView) findViewById(R.id.superPremio);
												ivb.setVisibility(View.VISIBLE);
												int resourceId2 = getResources().getIdentifier("fx" + icono, "drawable", getPackageName());
												ivb.setImageResource(resourceId2);

												if(tutorial.equals("5")){
													popup = false;
													final ImageView ivxx = (ImageView) findViewById(R.id.portada);
													ivxx.performClick();
													abrirPopup_manualmente(42);
													ImageView ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);
													ivXxXx.setTag("5");
													ImageView ivPaso2 = (ImageView) findViewById(R.id.eurovegas);
													ivPaso2.setAlpha(0.4f);
													ivPaso2.setClickable(false);
													hs.setVisibility(View.VISIBLE);
												}else {
													Handler handlerxx2 = new Handler();
													handlerxx2.postDelayed(new Runnable() {
														public void run() {
															ivb.setVisibility(View.GONE);
															if (icono.equals("bote")) {
																interstitial = new InterstitialAd(PortadaActivity.this);
																interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
																AdRequest adRequest = new AdRequest.Builder().build();
																interstitial.loadAd(adRequest);
																interstitial.setAdListener(new AdListener() {
																	@Override
																	public void onAdLoaded() {
																		displayInterstitial();
																	}
																});
																abrirPopup_manualmente(12);
															}
														}
													}, 1500);
												}
											}
										}
									}
								}, 100);
							} else if (respuesta.equals("error")) {
								juegaCasino = false;
								popup = false;
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							juegaCasino = false;
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable,
										  JSONArray errorResponse) {
						super.onFailure(throwable, errorResponse);
						juegaCasino = false;
						popup = false;
					}
				});

			}

		}
	}

	public void casinoFichas(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				String fichas = "";
				if (v.getTag().toString().equals("1")) {
					EditText etx = (EditText) findViewById(R.id.valorCompra);
					fichas = etx.getText().toString();
				} else {
					EditText etx = (EditText) findViewById(R.id.valorVender);
					fichas = etx.getText().toString();
				}
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "http://www.servidor-juego.example/podemos/casinos.fichas.action.php?newBet=1&idu="
						+ idusuario + "&token=" + token
						+ "&idcasino=1&tipo=" + v.getTag().toString() + "&fichas=" + fichas;
				client.get(urlDestino, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {

								String misfichas = recorrido.getString("fichas");

								long dinero_user = recorrido.getInt("dinero");
								dinero = dinero_user;
								TextView dinerox = (TextView) findViewById(R.id.dinero);
								PortadaActivity.cambiarDinero(dinerox, dinero_user);

								if (v.getTag().toString().equals("1")) {
									EditText etx = (EditText) findViewById(R.id.valorCompra);
									etx.setText("");
								} else {
									EditText etx = (EditText) findViewById(R.id.valorVender);
									etx.setText("");
								}
								TextView tv2 = (TextView) findViewById(R.id.misfichas);
								tv2.setText(misfichas);

								hideKeyboard();
							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}

							popup = false;
						} catch (JSONException e) {

							e.printStackTrace();
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable,
										  JSONArray errorResponse) {
						super.onFailure(throwable, errorResponse);
						popup = false;
					}
				});
			}
		}

	}

	public void activarNotif(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);

				final String valor = v.getTag().toString();

				AsyncHttpClient client = new AsyncHttpClient();

				String urlDestino;
				urlDestino = "http://www.servidor-juego.example/podemos/notificaciones.action.php?newNot=1&idu=" + idusuario
						+ "&token=" + token + "&valor=" + valor;

				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {

								String texto = recorrido.getString("texto");
								String icono = recorrido.getString("icono");

								if (valor.equals("1")) {
									TextView tt = (TextView) findViewById(R.id.txt11c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti1);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("2")) {
									TextView tt = (TextView) findViewById(R.id.txt21c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti2);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("3")) {
									TextView tt = (TextView) findViewById(R.id.txt31c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti3);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("4")) {
									TextView tt = (TextView) findViewById(R.id.txt41c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti4);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								}

							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}
							popup = false;
						} catch (JSONException e) {
							e.printStackTrace();
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable,
										  JSONArray errorResponse) {
						super.onFailure(throwable, errorResponse);
						popup = false;
					}

				});

			}

		}
	}

}
