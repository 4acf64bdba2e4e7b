package renmera.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {
	public static ImageView bloqueoDeUsuario;
	public static Integer diamantes;
	public static double dinero;
	public static double dinero_maximo;
	public static Integer fama;
	public static Integer hora1;
	public static Integer hora11;
	public static Integer hora12;
	public static Integer hora2;
	public static HorizontalScrollView hs;
	public static String idusuario;
	public static int lider;
	public static double monytot;
	public static int parados;
	public static ScrollView scroller;
	public static int segundos;
	public static String token;
	public static LinearLayout view1;
	static int pantalla = 0;

	static boolean loading = false;
	static boolean popup = false;
	public static RelativeLayout loader;
	public static Integer carga = 0;
	public static boolean jugando = false;
	public static int nuevoMensaje = 0;
	public static String nuevoMensajeNombre = "";
	public static String nuevoMensajeTexto = "";
	public static String nuevoMensajeId = "0";
	static String temporizador = "";
	int cai_pillo;
	private RelativeLayout grancointainer;
	private Handler handler;
	SoundManager sound;
	private Context contexto = this;

	public void nuevoSmsMio(final String sms) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
		String currentDateandTime = sdf.format(new Date());	
		viewPlantilla viewContenido2;
		viewContenido2 = new viewPlantilla(contexto, "112");
		viewContenido2.setChatConversacion("",currentDateandTime,sms,"0","0");
		view1.addView(viewContenido2);
		
		scroller.post(new Runnable() {
	        public void run() {
	             scroller.fullScroll(ScrollView.FOCUS_DOWN);
	         }
	     });
	}
	
	public void nuevoSmsEY() {
		final Button b = (Button) findViewById(R.id.msgpendientes);
		b.setVisibility(View.VISIBLE);
		
		if (nuevoMensajeNombre.equals("Sabotaje") || nuevoMensajeNombre.equals("Concursos")) {
			actualizamosResume();
		}
		
		if (nuevoMensajeTexto.equals("") || nuevoMensajeTexto.equals("test")) {
			TextView tv = (TextView) findViewById(R.id.nuevoMensajeSms);
			tv.setText("Nuevo Mensaje de "+nuevoMensajeNombre);
			
			final LinearLayout ll = (LinearLayout) findViewById(R.id.bloqueTop1);
			final LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueTop2);
			final LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueTop3);
			ll.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.VISIBLE);
			nuevoMensaje = 0;
			nuevoMensajeNombre = "";
			final Handler handler2 = new Handler();
			
			final Runnable r = new Runnable() {
		        public void run() {
		        	handler2.removeCallbacksAndMessages(null);
					ll.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.VISIBLE);
					ll3.setVisibility(View.GONE);
					
		        }
		    };
		    handler2.postDelayed(r, 1000*2);
		} else {

			for (int i = view1.getChildCount() - 2; i < view1.getChildCount(); i++) {
			    View child = view1.getChildAt(i);
			    if (child instanceof TableRow) {
			        TableRow row = (TableRow) child;
			        for (int x = 0; x < row.getChildCount(); x++) {
			            final View view = row.getChildAt(x);
			            ((ViewGroup) view).removeAllViews();
			        }
			    }
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
			String currentDateandTime = sdf.format(new Date());	
			viewPlantilla viewContenido2;
			viewContenido2 = new viewPlantilla(contexto, "111");
			viewContenido2.setChatConversacion("",currentDateandTime,nuevoMensajeTexto,nuevoMensajeId,"1");
			view1.addView(viewContenido2);
			nuevoMensajeTexto = "";
			nuevoMensaje = 0;
			nuevoMensajeNombre = "";
			nuevoMensajeId = "0";
			
    		scroller.post(new Runnable() {
                public void run() {
                     scroller.fullScroll(ScrollView.FOCUS_DOWN);
                 }
            });
		}

	}
	
	@Override  
	public void onBackPressed() {  
		try {
			if (loading) {
				System.exit(0);
			} else if (popup) {
				TextView v = (TextView) findViewById(R.id.creditos);
				cerrarPopup(v);
				
			} else if (pantalla>0 && pantalla<1111) {
				if (pantalla ==4) {
					hs.setVisibility(View.VISIBLE);
				}
				
				if (pantalla==41 || pantalla==15 || pantalla ==17) {
					hs.setVisibility(View.VISIBLE);
					TextView iv = (TextView) findViewById(R.id.eurovegas);
					iv.performClick();
				}
				ImageView iv = (ImageView) findViewById(R.id.portada);
				iv.performClick();
			} else if (pantalla==1111) {
				//mensajero
				ImageView iv = (ImageView) findViewById(R.id.mensajero);
				iv.performClick();
				
			}
			else {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Salir del Juego");
				builder.setMessage("Va a cerrar el Juego de Podemos");
				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton(android.R.string.yes, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						System.exit(0);
					}
				});

				builder.setNegativeButton(android.R.string.no, null).show();

			}
		} catch (Exception e1) {
			
			System.exit(0);
		}

	}  
	
	public void bloquearUsuario(final View v) {
		if (!popup) {
			if(!Utils.verificaConexion(this)) {
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Silenciar Usuario");
				builder.setMessage("Con esta Opcion, bloqueas/Desbloqueas a este usuario");
				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton(android.R.string.yes, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){     	
						AsyncHttpClient client = new AsyncHttpClient();	
						String urlDestino = "http://www.game-server.example/podemos/notificaciones.action.php?blockUser=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString();
						client.get(urlDestino, new JsonHttpResponseHandler() {						
							@Override
							public void onSuccess(JSONArray operation) {
								try {
									JSONObject recorrido = (JSONObject) operation.get(0);	
									String respuesta = recorrido.getString("error");
									String msg = recorrido.getString("mensaje");
									
									if(respuesta.equals("")) {
										String blockeo = recorrido.getString("blockeo");
										bloqueoDeUsuario.setBackgroundResource(0);
										if (blockeo.equals("1")) {
											bloqueoDeUsuario.setBackgroundResource(R.drawable.block);
										} else {
											bloqueoDeUsuario.setBackgroundResource(R.drawable.noblock);
										}
										
										Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
										
									} else if(respuesta.equals("error")) {
										
										Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
									}
									popup = false;
								} catch (JSONException e) {
									e.printStackTrace();
									popup = false;
								}
									
							}
							
							@Override
							public void onFailure(Throwable arg0, JSONArray arg1) {
								super.onFailure(arg0, arg1);
								popup = false;
							}									
						});
					}
				});

				builder.setNegativeButton(android.R.string.no, null).show();
						

			}
		}
		popup = false;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	public void touch(View v) {
		if (!popup && carga == 1) {
			v.setBackgroundResource(R.drawable.touch);
			AnimationDrawable anim3 =  (AnimationDrawable) v.getBackground();
			anim3.start();
			sound.play(cai_pillo);
			handler = new Handler();
			final View vv = v;
			handler.postDelayed(new Runnable(){
				public void run(){
					if (lider == 1) vv.setBackgroundResource(R.drawable.rajoy);
					else if (lider == 2) vv.setBackgroundResource(R.drawable.perico);
					else if (lider == 3) vv.setBackgroundResource(R.drawable.castacoco);
					AnimationDrawable anim3 =  (AnimationDrawable) vv.getBackground();
					anim3.start();
					menosParados();
				}
			}, 350);			
		}
		
	}
	

	public static void cambiarDinero(TextView tv, double dinerox) {
		DecimalFormat formato = new DecimalFormat("#,###.00");
		if (dinerox>dinero_maximo) dinerox = dinero_maximo;
		tv.setText(formato.format(dinerox)+"€");
		dinero = dinerox;
	}
	
	private void menosParados() {
		TextView tv = (TextView) findViewById(R.id.paradosTotales);
		DecimalFormat formato = new DecimalFormat("#,###");
		if (parados>0) {
			parados--;
			if (parados==0 || parados==1000000 || parados==2000000 || parados==3000000 || parados==4000000) {
				if(!Utils.verificaConexion(this)) {
					ImageView iv = (ImageView) findViewById(R.id.noconex);
					iv.setVisibility(View.VISIBLE);
				} else {
					((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
					AsyncHttpClient client = new AsyncHttpClient();	
					String urlDestino = "http://www.game-server.example/podemos/parados.action.php?newAction=1&idu="+idusuario+"&token="+token+"&parados="+parados;
					client.get(urlDestino, new JsonHttpResponseHandler() {						
						@Override
						public void onSuccess(JSONArray operation) {
							try {
								JSONObject recorrido = (JSONObject) operation.get(0);	
								String respuesta = recorrido.getString("error");
								String msg = recorrido.getString("mensaje");
								
								if(respuesta.equals("")) {
									abrirPopup_manualmente(11);
								} else if(respuesta.equals("error")) {
									
									Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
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
			SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("parados", parados);
			editor.commit();
		}
		tv.setText("Parados Actuales: "+formato.format(parados));
		if (parados==0) tv.setText("Pleno Empleo: +5% Bonus");
	}
	
	public static void cambiarFama(TextView tv, Integer famax) {
		DecimalFormat formato = new DecimalFormat("#,###");
		tv.setText("Fama: "+formato.format(famax));
		fama = famax;
	}
	
	public static void cambiarDiamantes(TextView tv, Integer diamantesx) {
		DecimalFormat formato = new DecimalFormat("#,###");
		tv.setText("Diamantes: "+formato.format(diamantesx));
		diamantes = diamantesx;
	}
	
	
	
	@Override
	public void onResume() {
		 super.onResume();
		 
		if (!idusuario.equals("0")) {
			SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("token",token);
			editor.putString("idusuario",idusuario);
			editor.commit();
		 
			comenzarJuego();	
			
			if (jugando) {
				actualizamosResume();
			}
		}
		 
	 }
	
	public void actualizamosResume() {
		try {
			if (!loading) {
				if(!Utils.verificaConexion(this)) {
					ImageView iv = (ImageView) findViewById(R.id.noconex);
					iv.setVisibility(View.VISIBLE);
				} else {
					loading = true;
					((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
					loading();
					
					AsyncHttpClient client = new AsyncHttpClient();	
					String urlDestino = "http://www.game-server.example/podemos/usuario.action.php?viewUserResume=1&idu="+idusuario+"&token="+token;
					client.get(urlDestino, new JsonHttpResponseHandler() {						
						@Override
						public void onSuccess(JSONArray operation) {
							try {
								JSONObject recorrido = (JSONObject) operation.get(0);	
								String respuesta = recorrido.getString("respuesta");
								if(respuesta.equals("ok")) {
									float dinero_user = recorrido.getInt("dinero");
									Integer audio = recorrido.getInt("audio");
									String newSms = recorrido.getString("newSms");
									Integer fama = recorrido.getInt("fama");
									Integer diamantes = recorrido.getInt("diamantes");
									float ringresos = recorrido.getInt("ringresos");
									float rgastos = recorrido.getInt("rgastos");
									float monytot_user = recorrido.getInt("monytot");
									monytot = monytot_user;
									
									String esp = recorrido.getString("esp");
									Integer espTiempo = recorrido.getInt("espTiempo");
									
									String sab = recorrido.getString("sab");
									Integer sabTiempo = recorrido.getInt("sabTiempo");
									
									temporizador = recorrido.getString("temporizador");
									
									TextView tvr2 = (TextView)findViewById(R.id.resumen2);
									TextView tvr3 = (TextView)findViewById(R.id.resumen3);
									TextView tvr4 = (TextView)findViewById(R.id.resumen4);
									TextView tvr5 = (TextView)findViewById(R.id.resumen5);
									
									DecimalFormat formato = new DecimalFormat("#,###.00");
									tvr2.setText("- Ingresos: "+formato.format(ringresos)+"€");
									tvr3.setText("- Gastos: "+formato.format(rgastos)+"€");
									tvr4.setText("- Beneficios/Dia: "+formato.format(monytot)+"€");
									tvr5.setText("- Dinero/Segundo: "+formato.format((double)monytot/(double)86400)+"€");
									
									Button b = (Button) findViewById(R.id.msgpendientes);
									if (!newSms.equals("1")) b.setVisibility(View.GONE);
									else b.setVisibility(View.VISIBLE);
									
									TextView diamantex = (TextView) findViewById(R.id.creditos);
									cambiarDiamantes(diamantex, diamantes);
									
									TextView famax = (TextView) findViewById(R.id.fama);
									cambiarFama(famax, fama);
									
									TextView dinerox = (TextView) findViewById(R.id.dinero);
									cambiarDinero(dinerox, dinero_user);
									
									segundos = 0;
									if (audio > 0) segundos = audio;	
									
									if (esp.equals("1")) {
										hora11 = espTiempo;
										if (pantalla==5) hora1 = espTiempo;
									} else { 
										hora11 = 1; 
										if (pantalla==5) hora1 = 1;
									}
									
									if (sab.equals("1")) {
										hora12 = sabTiempo;
										if (pantalla==5) hora2 = sabTiempo;
									} else { 
										hora12 = 1; 
										hora2 = 1; 
									}
									
									loader.setVisibility(View.GONE);	
									loading = false;
									hideKeyboard();
									
								} else if(respuesta.equals("error")) {
									Toast.makeText(contexto,"Problemas con la conexion. Vuelva a ejecutar el juego.",Toast.LENGTH_SHORT).show();
									loader.setVisibility(View.GONE);	
									loading = false;
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
								
						}
						
						@Override
						public void onFailure(Throwable arg0, JSONArray arg1) {
							super.onFailure(arg0, arg1);
							// release the loading state so later refreshes and the back key keep working
							loader.setVisibility(View.GONE);
							loading = false;
						}									
					});
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	@SuppressLint("NewApi")
	public void cargarPortada() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		grancointainer.setBackground(bitmapDrawable);
		
		ImageView search = (ImageView) findViewById(R.id.tituloSeccion);
		Animaciones.animarView(search,"noria");
		
	}

}
