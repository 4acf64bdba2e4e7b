package renmera.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity  implements MediaPlayer.OnPreparedListener  {

	private Context contexto = this;
	public static String idusuario, token, tmp_5;
	private ImageView imagenlistado;
	public static LinearLayout view1;
	public static RelativeLayout loader;
	static int pantalla = 0;
	public static int lider;
	static boolean loading = false, popup = false;
	public static TextView nombreChatOnline;
	public static int segundos;
	public static Integer hora11, hora12;
	public static Handler h11, h12;

    private GoogleCloudMessaging gcm;
    private String regid;
    String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public void enviarEspias(View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				loading = true;
				loading();
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				final TextView tv = (TextView)findViewById(R.id.numtropas);
				//Instanciamos un cliente Http para realizar las peticiones
				AsyncHttpClient client = new AsyncHttpClient();
				//Donde queremos realizar la conexion
				String urlDestino="http://www.gameserver.example/podemos/misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&tropas="+tv.getText()+"&tipo=1&idu2="+tmp_5;
				// Realizamos la peticion GET con respuesta JSON.
				client.get(urlDestino, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(final JSONArray timeline){
						try{
							JSONObject recorrido = (JSONObject)timeline.get(0);
							String respuesta = recorrido.getString("error");
							if(respuesta.equals("")){
								String segundos = recorrido.getString("segundos");
								Toast.makeText(contexto, "Misión de Espionaje enviada con éxito.", Toast.LENGTH_SHORT).show();
								final LinearLayout ll = (LinearLayout) findViewById(R.id.mision_esp);
								ll.setVisibility(View.VISIBLE);
								final TextView contadorEsp = (TextView) findViewById(R.id.txtmisionesPend4);
                                try{ h11.removeCallbacksAndMessages(null); }catch(Exception e){}
								hora11 = Integer.parseInt(segundos);
	    						
	    						// Cuenta atrás de la misión, un paso por segundo.
	    						h11 = new Handler();
	    						final Runnable r2 = new Runnable(){
	    							@Override
	    							@SuppressLint("NewApi")
									public void run(){
	    								hora11--;
	    								contadorEsp.setText("["+Utils.timeCalculate(hora11)+"]");
	    								if(hora11 < 0){
	    									h11.removeCallbacksAndMessages(null);
	    									if(hora11 == -9999){
	    										ll.setVisibility(View.GONE);
	    									}else{
	    										contadorEsp.setText("[¡Finalizado!]");
	    										solucionarMisiones();
	    									}
	    								}else{
	    									h11.postDelayed(this, 1000);
	    								}
	    							}
	    						};
	    						h11.postDelayed(r2, 1);
	    						
								loading = false;
								cerrarPopup(ll);
								ImageView iv = (ImageView) findViewById(R.id.misiones); 
								iv.performClick(); 
							} else if(respuesta.equals("error")) {
								// Si existe error en respuesta enviamos mensaje de error.
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
						}catch (JSONException e) {
							e.printStackTrace();
							loading = false;
							loader.setVisibility(View.GONE);
						}
					}
					@SuppressWarnings("deprecation")
					@Override
					public void onFailure(final Throwable e, JSONArray errorResponse){
						super.onFailure(e, errorResponse);
						loading = false;
						loader.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	public void enviarSaboteadores(View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				loading = true;
				loading();
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				final TextView tv = (TextView)findViewById(R.id.numtropas2);
				final TextView tv2= (TextView)findViewById(R.id.infoSelEdificios);
				//Instanciamos un cliente Http para realizar las peticiones
				AsyncHttpClient client = new AsyncHttpClient();
				//Donde queremos realizar la conexion
				String urlDestino="http://www.gameserver.example/podemos/misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&tropas="+tv.getText()+"&tipo=2&idu2="+tmp_5+"&tipoEdificio="+tv2.getTag().toString();
				// Realizamos la peticion GET con respuesta JSON.
				client.get(urlDestino, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(final JSONArray timeline){
						try{
							JSONObject recorrido = (JSONObject)timeline.get(0);
							String respuesta = recorrido.getString("error");
							if(respuesta.equals("")){
								String segundos = recorrido.getString("segundos");
								Toast.makeText(contexto, "Misión de Sabotaje enviada con éxito.", Toast.LENGTH_SHORT).show();
								final LinearLayout ll = (LinearLayout) findViewById(R.id.mision_sab);
								ll.setVisibility(View.VISIBLE);
								final TextView contadorEsp = (TextView) findViewById(R.id.txtmisionesPend2);
                                try{ h12.removeCallbacksAndMessages(null); }catch(Exception e){}
								hora12 = Integer.parseInt(segundos);
	    						
	    						// Cuenta atrás de la misión, un paso por segundo.
	    						h12 = new Handler();
	    						final Runnable r2 = new Runnable(){
	    							@Override
	    							@SuppressLint("NewApi")
									public void run(){
	    								hora12--;
	    								contadorEsp.setText("["+Utils.timeCalculate(hora12)+"]");
	    								if(hora12 < 0){
	    									h12.removeCallbacksAndMessages(null);
	    									if(hora12 == -9999){
	    										ll.setVisibility(View.GONE);
	    									}else{
	    										contadorEsp.setText("[¡Finalizado!]");
	    										solucionarMisiones();
	    									}
	    								}else{
	    									h12.postDelayed(this, 1000);
	    								}
	    							}
	    						};
	    						h12.postDelayed(r2, 1);
	    						
								loading = false;
								cerrarPopup(ll);
								ImageView iv = (ImageView) findViewById(R.id.misiones); 
								iv.performClick(); 
							} else if(respuesta.equals("error")) {
								// Si existe error en respuesta enviamos mensaje de error.
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
						}catch (JSONException e) {
							e.printStackTrace();
							loading = false;
							loader.setVisibility(View.GONE);
						}
					}
					@SuppressWarnings("deprecation")
					@Override
					public void onFailure(final Throwable e, JSONArray errorResponse){
						super.onFailure(e, errorResponse);
						loading = false;
						loader.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	public void cancelarMision(final View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				TextView tv = (TextView)v;
				if(tv.getText().toString().equals("resultado")){
					// Muestro Informe Mensajero
					ImageView ivcc = (ImageView) findViewById(R.id.mensajero);
					ivcc.performClick();
				}
				else{
					new AlertDialog.Builder(this)
				    .setTitle("Terminar Mision")
				    .setMessage("¿Quiere cancelar esta Misión?")
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton){
				        	// Cancelo la Mision.
				        	loading = true;
				    		loading();
				    		// Quitamos icono No Conexion en caso de que estubiera puesto.
				    		((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				    		//Instanciamos un cliente Http para realizar las peticiones
				    		AsyncHttpClient client = new AsyncHttpClient();
				    		//Donde queremos realizar la conexion
				    		String urlDestino="http://www.gameserver.example/podemos/misiones.action.php?cancelarMision=1&idu="+idusuario+"&token="+token+"&idCola="+v.getTag().toString();
				    		// Realizamos la peticion GET con respuesta JSON.
				    		client.get(urlDestino, new JsonHttpResponseHandler(){
				    			@Override
				    			public void onSuccess(final JSONArray timeline){
				    				try{
				    					JSONObject recorrido = (JSONObject)timeline.get(0);
				    					String respuesta = recorrido.getString("error");
				    					if(respuesta.equals("")){
				    						String mensaje = recorrido.getString("mensaje");
				    						String tipo = recorrido.getString("tipo");
				    						Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
				    						if(tipo.equals("sab")) {
				    							ImageView iv = (ImageView) findViewById(R.id.imgmisionessab);
				    							iv.setImageBitmap(null);
				    							iv.setBackgroundResource(R.drawable.skill2);
				    							iv.setAlpha((float) 0.15);
				    							TextView tv1 = (TextView)findViewById(R.id.titulo2_1);
				    							TextView tv2 = (TextView)findViewById(R.id.titulo2_2);
				    							TextView tv5 = (TextView)findViewById(R.id.titulo2_3);
				    							tv1.setVisibility(View.GONE);
				    							tv2.setVisibility(View.GONE);
				    							tv5.setVisibility(View.GONE);
				    							TextView tv4 = (TextView)findViewById(R.id.titulo2_4);
				    							tv4.setVisibility(View.VISIBLE);
				    							TextView tv6 = (TextView)findViewById(R.id.cancelar_22);
				    							tv6.setVisibility(View.VISIBLE);
				    							LinearLayout ll2 = (LinearLayout) findViewById(R.id.contadorSabotaje);
				    							ll2.setVisibility(View.GONE);
				    							hora12 = -9998;
				    						} else {
				    							ImageView iv = (ImageView) findViewById(R.id.imgmisionesesp);
				    							iv.setImageBitmap(null);
				    							iv.setBackgroundResource(R.drawable.skill1);
				    							iv.setAlpha((float) 0.15);
				    							TextView tv1 = (TextView)findViewById(R.id.titulo1_1);
				    							TextView tv2 = (TextView)findViewById(R.id.titulo1_2);
				    							tv1.setVisibility(View.GONE);
				    							tv2.setVisibility(View.GONE);
				    							TextView tv4 = (TextView)findViewById(R.id.titulo1_4);
				    							tv4.setVisibility(View.VISIBLE);
				    							TextView tv6 = (TextView)findViewById(R.id.cancelar_11);
				    							tv6.setVisibility(View.VISIBLE);
				    							LinearLayout ll2 = (LinearLayout) findViewById(R.id.contadorEspionaje);
				    							ll2.setVisibility(View.GONE);
				    							hora11 = -9998;
				    						}
				    						loading = false;
											loader.setVisibility(View.GONE);
				    					} 
				    					else if(respuesta.equals("error")) {
											// Si existe error en respuesta enviamos mensaje de error.
											String mensaje = recorrido.getString("mensaje");
				    	    				Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
				    	    				loading = false;
				    	    				loader.setVisibility(View.GONE);
				    	    			}
				    				}catch (JSONException e) {
				    					e.printStackTrace();
				    					loading = false;
	    								loader.setVisibility(View.GONE);
				    				}
				    			}
				    			@SuppressWarnings("deprecation")
				    			@Override
				    			public void onFailure(final Throwable e, JSONArray errorResponse){
				    				super.onFailure(e, errorResponse);
				    				loading = false;
	    							loader.setVisibility(View.GONE);
				    			}
				    		});
				        }
				    })
				    .setNegativeButton(android.R.string.no, null).show();
				}
			}
		}
	}

	public void abrirChat(final View v){
		
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				
				loading = true;
				loading();
				
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);

				view1.removeAllViews();
				
				String[] trozos = v.getTag().toString().split("_XX_");
				imagenlistado = (ImageView)findViewById(R.id.imgUserchat);
				if(!trozos[0].equals("0")){ // Si NO es View de Global o Clan.
					if(!trozos[2].equals("null")){
						CargaImagenes nuevaTarea = new CargaImagenes();
						nuevaTarea.execute("http://img.gameserver.example/podemos/usuarios/" + trozos[2]);
					}
					imagenlistado.setTag(trozos[0]);
					nombreChatOnline.setTag(trozos[0]);
					imagenlistado.setClickable(true);	
				} else {
					
					imagenlistado.setImageBitmap(null);
					if(lider == 1){
						imagenlistado.setBackgroundResource(R.drawable.icorajoy);
					}
					else if(lider == 2){
						imagenlistado.setBackgroundResource(R.drawable.icopedro);
					}
					else if(lider == 3){
						imagenlistado.setBackgroundResource(R.drawable.icopablo);
					}	
	
					imagenlistado.setTag("0");
					nombreChatOnline.setTag("0");
				}
						
				pantalla = 1111;
						picasso p = new picasso(contexto);
				p.montarMensajeroChat(trozos[0], trozos[1], trozos[3]);
			}
		}
	}
	
	@Override
	public void onPrepared(MediaPlayer audioPlayer){
		audioPlayer.start();
	}
	
	@Override
	public void onStart(){
	        super.onStart();
	        EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop(){      
	        super.onStop();
	        EasyTracker.getInstance(this).activityStop(this);
	}
	
	// Método de Apoyo para descargar imagen y añadirla a ImageView.
	private Bitmap descargarImagen (String imageHttpAddress) {
	    URL imageUrl = null;
	    Bitmap imagen = null;
	    try {
	        imageUrl = new URL(imageHttpAddress);
	        HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
	        conn.connect();
	        imagen = BitmapFactory.decodeStream(conn.getInputStream());
	    }catch(IOException ex) {
	        ex.printStackTrace();
	    }
	    return imagen;
	}
	
	// Metodo Tarea Asincrona para cargar imagenes en listados desde URL.
    private class CargaImagenes extends AsyncTask<String,Void,Bitmap> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
			return descargarImagen(url);
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            imagenlistado.setImageBitmap(result);
        }
    }

	public void tutorialAction(final View v){
		if(!popup){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if (!Utils.verificaConexion(this)) {
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else {

				// Quitamos icono No Conexion.
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);

				loading();

				// Ocultamos la vista para evitar solapes incorrectos.
				view1.removeAllViews();
				// Ocultamos botón de asesoría.
				ImageView iv0 = (ImageView) findViewById(R.id.asesoria);
				iv0.setVisibility(View.GONE);
				// Al iniciar el tutorial, abrimos la capa de contenido general.
				LinearLayout ll = (LinearLayout) findViewById(R.id.contenedorCapa);
				ll.setVisibility(View.VISIBLE);
				// Aprovechamos para decir en que pantalla estamos.
				pantalla = 18;

				// Comprobamos en que paso estamos y montamos su acción.
				String paso = v.getTag().toString();
				if (paso.equals("0") || paso.equals("1") || paso.equals("3") || paso.equals("5")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.edificios);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("2")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.edificios);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
					ivPaso = (ImageView) findViewById(R.id.tropas);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("4")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.eurovegas);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("6") || paso.equals("7")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.habilidades);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("8")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.comprarTienda);
					ivPaso.setVisibility(View.VISIBLE);
				}
				picasso p18 = new picasso(contexto);
				p18.montarRedSocial("http://www.gamesite.example/tutorial.php?paso=" + paso);
			}
		}
	}

	private class TareaRegistroGCM extends AsyncTask<String,Integer,String>{
		@Override
        protected String doInBackground(String... params){
			String msg = "";
            try{
                if (gcm == null){
                    gcm = GoogleCloudMessaging.getInstance(contexto);
                }
                SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), MODE_PRIVATE);
                String registrationId = prefs.getString("PROPERTY_REG_ID", "0");

                regid = gcm.register(SENDER_ID);

                // Solo se envía al servidor si el registro ha cambiado.
                if (!registrationId.equals(regid)) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    String urlDestino="http://www.gameserver.example/podemos/usuario.action.php?gcm=1&idu="+ idusuario +"&token="+ token + "&regid=" + regid;
                    client.get(urlDestino, new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(JSONArray timeline){
                            try {
                                JSONObject recorrido = (JSONObject) timeline.get(0);
                                String respuesta = recorrido.getString("respuesta");

                                if(respuesta.equals("")) {
                                    SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("PROPERTY_REG_ID", regid);
                                    editor.commit();
                                } else if(respuesta.equals("error")) {
                                    Toast.makeText(contexto,"Algo ha fallado",Toast.LENGTH_SHORT).show();
                                } 
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Throwable arg0, JSONArray arg1){
                            super.onFailure(arg0, arg1);
                        }
                    });
                }
            } catch (IOException ex) {
                Log.d("REGISTRO GCM", "Error registro en GCM:" + ex.getMessage());
            }
            return msg;
        }
    }
}
