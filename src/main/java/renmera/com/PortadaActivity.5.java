package renmera.com;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {
	
	public static String idusuario,token;
	public static double dinero,monytot;
	public static Integer fama,hora1,hora2,hora3,hora4,hora5;
	public static Integer hora6,hora7,hora8,hora9,hora10;
	
	
	static boolean popup=false;
	private Context contexto=this;
	
	
	
	// COMPRAR UN EDIFICIO
	@SuppressWarnings({ "unchecked", "deprecation" })
	public void comprarEdificio(final View View) {
		
		if(!popup){
			if(!Utils.verificaConexion(this)){
				ImageView ivXxXx = (ImageView) findViewById(R.id.noconex);
				ivXxXx.setVisibility(View.VISIBLE);
			}else{
				popup=true;
				ImageView ivXxXx = (ImageView) findViewById(R.id.noconex);
				ivXxXx.setVisibility(View.GONE);
				
				final AsyncHttpClient client = new AsyncHttpClient();
				final String urlDestino = "http://www.gameserver.example/podemos/edificios.action.php?newBuild=1&idu="+idusuario+"&token="+token+"&edificio="+View.getTag().toString();
				
				client.get(urlDestino, new JsonHttpResponseHandler() {
					
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								// COGER EDIFICIOS Y NUMERO DE EDIFICIOS
								float dinero_user = recorrido.getInt("dinero");
								float monytot_user = recorrido.getInt("monytot");
								Integer fama_user = recorrido.getInt("fama");
								String numeroEdificio = recorrido.getString("numeroEdificio");
								String precioEdificio = recorrido.getString("precioEdificio");
								String horas = recorrido.getString("horas");
								
								try {
									JSONArray jsonArray = new JSONArray(horas);
										
									for(int i = 0; i < jsonArray.length(); i++){
										JSONObject recorrido2=(JSONObject) jsonArray.get(i);
										String hora = recorrido2.getString("hora"+(i+1));
							
										switch (i) {
									    case 0:
									        TextView tv1=(TextView)findViewById(R.id.titulo1_4);
									        TextView tvTmp=(TextView)findViewById(R.id.botonsel_1);
									        hora1=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv1.setVisibility(View.GONE);
												tvTmp.setAlpha(1);
											}else{
												tv1.setVisibility(View.VISIBLE);
												tv1.setText("");
												tvTmp.setAlpha((float) 0.4);
											}
									        break;
									    case 1:
									    	TextView tv2=(TextView)findViewById(R.id.titulo2_4);
									        TextView tvTmp2=(TextView)findViewById(R.id.botonsel_2);
									        hora2=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv2.setVisibility(View.GONE);
												tvTmp2.setAlpha(1);
											}else{
												tv2.setVisibility(View.VISIBLE);
												tv2.setText("");
												tvTmp2.setAlpha((float) 0.4);
											}
									        break;
									    case 2:
									    	TextView tv3=(TextView)findViewById(R.id.titulo3_4);
									    	TextView tvTmp3=(TextView)findViewById(R.id.botonsel_3);
									        hora3=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv3.setVisibility(View.GONE);
												tvTmp3.setAlpha(1);
											}else{
												tv3.setVisibility(View.VISIBLE);
												tv3.setText("");
												tvTmp3.setAlpha((float) 0.4);
											}
									        break;
									    case 3:
									    	TextView tv4=(TextView)findViewById(R.id.titulo4_4);
									    	TextView tvTmp4=(TextView)findViewById(R.id.botonsel_4);
									        hora4=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv4.setVisibility(View.GONE);
												tvTmp4.setAlpha(1);
											}else{
												tv4.setVisibility(View.VISIBLE);
												tv4.setText("");
												tvTmp4.setAlpha((float) 0.4);
											}
									        break;
									    case 4:
									    	TextView tv5=(TextView)findViewById(R.id.titulo5_4);
									    	TextView tvTmp5=(TextView)findViewById(R.id.botonsel_5);
									        hora5=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv5.setVisibility(View.GONE);
												tvTmp5.setAlpha(1);
											}else{
												tv5.setVisibility(View.VISIBLE);
												tv5.setText("");
												tvTmp5.setAlpha((float) 0.4);
											}
									        break;
									    case 5:
									    	TextView tv6=(TextView)findViewById(R.id.titulo6_4);
									    	TextView tvTmp6=(TextView)findViewById(R.id.botonsel_6);
									        hora6=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv6.setVisibility(View.GONE);
												tvTmp6.setAlpha(1);
											}else{
												tv6.setVisibility(View.VISIBLE);
												tv6.setText("");
												tvTmp6.setAlpha((float) 0.4);
											}
									        break;
									    case 6:
									    	TextView tv7=(TextView)findViewById(R.id.titulo7_4);
									    	TextView tvTmp7=(TextView)findViewById(R.id.botonsel_7);
									        hora7=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv7.setVisibility(View.GONE);
												tvTmp7.setAlpha(1);
											}else{
												tv7.setVisibility(View.VISIBLE);
												tv7.setText("");
												tvTmp7.setAlpha((float) 0.4);
											}
									        break;
									    case 7:
									    	TextView tv8=(TextView)findViewById(R.id.titulo8_4);
									    	TextView tvTmp8=(TextView)findViewById(R.id.botonsel_8);
									        hora8=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv8.setVisibility(View.GONE);
												tvTmp8.setAlpha(1);
											}else{
												tv8.setVisibility(View.VISIBLE);
												tv8.setText("");
												tvTmp8.setAlpha((float) 0.4);
											}
									        break;
									    case 8:
									    	TextView tv9=(TextView)findViewById(R.id.titulo9_4);
									    	TextView tvTmp9=(TextView)findViewById(R.id.botonsel_9);
									        hora9=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv9.setVisibility(View.GONE);
												tvTmp9.setAlpha(1);
											}else{
												tv9.setVisibility(View.VISIBLE);
												tv9.setText("");
												tvTmp9.setAlpha((float) 0.4);
											}
									        break;
									    case 9:
									    	TextView tv10=(TextView)findViewById(R.id.titulo10_4);
									    	TextView tvTmp10=(TextView)findViewById(R.id.botonsel_10);
									        hora10=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv10.setVisibility(View.GONE);
												tvTmp10.setAlpha(1);
											}else{
												tv10.setVisibility(View.VISIBLE);
												tv10.setText("");
												tvTmp10.setAlpha((float) 0.4);
											}
									        break;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							
								if(View.getTag().toString().equals("1")){
									TextView tv=(TextView)findViewById(R.id.titulo1_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_1);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("1")){
										popup=false;
										ImageView ivXxXx = (ImageView) findViewById(R.id.portada);
										ivXxXx.performClick();
										abrirPopup_manualmente(38);
										
										ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);ivXxXx.setTag("1");
										ivXxXx = (ImageView) findViewById(R.id.edificios);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
									}
								}else if(View.getTag().toString().equals("2")){
									TextView tv=(TextView)findViewById(R.id.titulo2_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_2);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("2")){
										popup=false;
										ImageView ivXxXx = (ImageView) findViewById(R.id.portada);
										ivXxXx.performClick();
										abrirPopup_manualmente(39);
										
										ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);ivXxXx.setTag("2");
										ivXxXx = (ImageView) findViewById(R.id.edificios);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
									}
								}else if(View.getTag().toString().equals("3")){
									TextView tv=(TextView)findViewById(R.id.titulo3_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_3);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("3")){
										popup=false;
										ImageView ivXxXx = (ImageView) findViewById(R.id.portada);
										ivXxXx.performClick();
										abrirPopup_manualmente(40);
										
										ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);ivXxXx.setTag("3");
										ivXxXx = (ImageView) findViewById(R.id.tropas);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
										ivXxXx = (ImageView) findViewById(R.id.edificios);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
									}
								}else if(View.getTag().toString().equals("4")){
									TextView tv=(TextView)findViewById(R.id.titulo4_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_4);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("4")){
										popup=false;
										ImageView ivXxXx = (ImageView) findViewById(R.id.portada);
										ivXxXx.performClick();
										abrirPopup_manualmente(41);
										
										ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);ivXxXx.setTag("4");
										ivXxXx = (ImageView) findViewById(R.id.edificios);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
									}
								}else if(View.getTag().toString().equals("5")){
									TextView tv=(TextView)findViewById(R.id.titulo5_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_5);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("6")){
										popup=false;
										ImageView ivXxXx = (ImageView) findViewById(R.id.portada);
										ivXxXx.performClick();
										abrirPopup_manualmente(43);
										
										ivXxXx = (ImageView) findViewById(R.id.tutoMisiones);ivXxXx.setTag("6");
										ivXxXx = (ImageView) findViewById(R.id.edificios);
										ivXxXx.setAlpha((float) 0.4);ivXxXx.setClickable(false);
									}
								}else if(View.getTag().toString().equals("6")){
									TextView tv=(TextView)findViewById(R.id.titulo6_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_6);
									tv1.setText(numeroEdificio+"");
								}else if(View.getTag().toString().equals("7")){
									TextView tv=(TextView)findViewById(R.id.titulo7_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_7);
									tv1.setText(numeroEdificio+"");
								}else if(View.getTag().toString().equals("8")){
									TextView tv=(TextView)findViewById(R.id.titulo8_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_8);
									tv1.setText(numeroEdificio+"");
								}else if(View.getTag().toString().equals("9")){
									TextView tv=(TextView)findViewById(R.id.titulo9_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_9);
									tv1.setText(numeroEdificio+"");
								}else if(View.getTag().toString().equals("10")){
									TextView tv=(TextView)findViewById(R.id.titulo10_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_10);
									tv1.setText(numeroEdificio+"");
								}
								
								
								
								// MOSTRAR FAMA, DINERO Y RESUMEN
								cambiarFama((TextView)findViewById(R.id.fama),fama_user);
								dinero=dinero_user;
								monytot=monytot_user;
								
								float ringresos=recorrido.getInt("ringresos");
								float rgastos=recorrido.getInt("rgastos");
								TextView tvr2=(TextView)findViewById(R.id.resumen2);
								TextView tvr3=(TextView)findViewById(R.id.resumen3);
								TextView tvr4=(TextView)findViewById(R.id.resumen4);
								TextView tvr5=(TextView)findViewById(R.id.resumen5);
								DecimalFormat formato = new DecimalFormat("#,###.00");
								tvr2.setText("- Ingresos: "+formato.format(ringresos)+"€");tvr3.setText("- Gastos: "+formato.format(rgastos)+"€");
								tvr4.setText("- Beneficios/Dia: "+formato.format(monytot)+"€");tvr5.setText("- Dinero/Segundo: "+formato.format(monytot/86400)+"€");
								
								TextView dinerox=(TextView)findViewById(R.id.dinero);
								cambiarDinero(dinerox,dinero_user);
							}else if(respuesta.equals("error")){
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
							}
							popup=false;
							
						} catch (JSONException e) {
							e.printStackTrace();
							popup=false;
						}
					}
					
					public void onFailure(java.lang.Throwable arg0, org.json.JSONArray arg1) {
						super.onFailure(arg0, arg1);
						popup=false;
					};
				});
			}
		}
	}

	
	

}
