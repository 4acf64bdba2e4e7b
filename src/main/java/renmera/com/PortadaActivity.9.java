package renmera.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {

	private Context contexto = this;
	public static HorizontalScrollView hs;
	public static double dinero;
	public static Integer fama;
	public static String idusuario;
	public static String token;
	public static String[] news;
	public static RelativeLayout loader;
	static boolean loading = false;
	static boolean popup = false;
	
	

	public void cobrarDineroAcumulado(View v){
	if(loading == false){
		if(Utils.verificaConexion(this) == false){
			Toast.makeText(contexto, "¡Te has quedado sin Conexión! Inténtalo mas tarde.", Toast.LENGTH_SHORT).show();
		}else{
			loading = true;
			
			 ImageView iv = (ImageView) findViewById(R.id.noconex);
			 iv.setVisibility(View.GONE);
		
		
		new AlertDialog.Builder(this)
		.setTitle("Administrar Casino")
		.setMessage("¿Quieres pasar el dinero a tu Cuenta Corriente?")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


		public void onClick(DialogInterface dialog, int whichButton) {
			
			loading();
			
			AsyncHttpClient client = new AsyncHttpClient();
			String urlDestino = "http://www.game-api.example/podemos/casinos.listado.info.php?adminCasinoAction=1&idu="+idusuario+"&token="+token+"&tipo=2";
			client.get(urlDestino, new JsonHttpResponseHandler() 
			{
				@Override
				public void onSuccess(JSONArray operation) 
				{
					try 
					{
						JSONObject recorrido = (JSONObject) operation.get(0);
						String respuesta = recorrido.getString("error");
							
							if (respuesta.equals(""))
							{
								Integer dinerox = recorrido.getInt("dinero");
								String dineroCasino = recorrido.getString("dineroCasino");
								
								TextView tvdinero = (TextView)findViewById(R.id.dinero);
								cambiarDinero(tvdinero, dinerox);
								
								TextView tv1 = (TextView)findViewById(R.id.txt62);
								tv1.setText(dineroCasino + "€");
							   
							} 
							else if(respuesta.equals("error"))
							{
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_LONG).show();
								
							}
						loading = false;
						loader.setVisibility(View.GONE);
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
						loading = false;
						loader.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFailure(Throwable arg0, JSONArray arg1) {
					super.onFailure(arg0, arg1);
					loading = false;
					loader.setVisibility(View.GONE);
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		loading = false;
		loader.setVisibility(View.GONE);
	 }
	}
	}
	
	public void powerUpAction(View v){
	if(loading == false){
		if(Utils.verificaConexion(this) == false){
			Toast.makeText(contexto, "¡Te has quedado sin Conexión! Inténtalo mas tarde.", Toast.LENGTH_SHORT).show();
		}else{
			loading = true;
			ImageView iv = (ImageView) findViewById(R.id.noconex);
		    iv.setVisibility(View.GONE);
		
		final String powerUp = v.getTag().toString();
		int resourceName = getResources().getIdentifier("power_up_"+powerUp, "string", getPackageName());
		final String nombrePw = getString(resourceName);
		resourceName = getResources().getIdentifier("power_up_"+powerUp+"_precio", "string", getPackageName());
		String precioPw = getString(resourceName);
		
		new AlertDialog.Builder(this)
		.setTitle("Power Ups")
		.setMessage("¿Quieres activar el PowerUp "+nombrePw+" por "+precioPw+" puntos de Fama?")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


		public void onClick(DialogInterface dialog, int whichButton) {
			
			
			AsyncHttpClient client = new AsyncHttpClient();
			String urlDestino = "http://www.game-api.example/podemos/powerups.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&powerup="+powerUp;
			client.get(urlDestino, new JsonHttpResponseHandler() 
			{
				@Override
				public void onSuccess(JSONArray operation) 
				{
					try 
					{
						JSONObject recorrido = (JSONObject) operation.get(0);
						String respuesta = recorrido.getString("error");
							
							if (respuesta.equals(""))
							{
								String mensaje = recorrido.getString("mensaje");
								Integer nuevaFama = recorrido.getInt("nuevaFama");
								String nuevoValor = recorrido.getString("nuevoValor");
								
								Toast.makeText(contexto, mensaje, Toast.LENGTH_LONG).show();
							   
							    TextView tvF = (TextView)findViewById(R.id.fama);
							    cambiarFama(tvF, nuevaFama);
							   
							    Integer idnuevo = Integer.parseInt(powerUp)-12;
							   
							    TextView tv = (TextView)findViewById(getResources().getIdentifier("titulo"+idnuevo+"_2", "id", contexto.getPackageName()));
							    TextView tv2 = (TextView)findViewById(getResources().getIdentifier("botonsel_"+idnuevo, "id", contexto.getPackageName()));
							    
							    
							    if(powerUp.equals("13") || powerUp.equals("14") || powerUp.equals("15") || powerUp.equals("16") || powerUp.equals("18") || powerUp.equals("20")){
								    tv.setText("- Activo hasta: "+nuevoValor);
									tv.setTextColor(getResources().getColor(R.color.amarillo));
									tv2.setText("Activado");
									tv2.setBackgroundResource(R.drawable.amorverde);
							    }else{
							    	tv.setText("- ¡PowerUp Activo!");
									tv.setTextColor(getResources().getColor(R.color.amarillo));
									tv2.setText("Activado");
									tv2.setBackgroundResource(R.drawable.amorverde);
							    }
							    
							 if(powerUp.equals("13") || powerUp.equals("14") || powerUp.equals("15")){
								 loading = false;
								 ImageView ivxx = (ImageView)findViewById(R.id.habilidades);
								 ivxx.performClick();
							   	}
							 
							 if(powerUp.equals("20")){
								 loading = false;
								 ImageView ivxx = (ImageView)findViewById(R.id.tropas);
								 ivxx.performClick();
							 }
							 
							 if(powerUp.equals("18")){
								 loading = false;
								 actualizamosResume();
							 }
							 
							} 
							else if(respuesta.equals("error"))
							{
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								
							}
						loading = false;
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
						loading = false;
					}
				}

				@Override
				public void onFailure(Throwable arg0, JSONArray arg1) {
					super.onFailure(arg0, arg1);
					loading = false;
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		loading = false;
	 }
	}
	}
	
	public void tiendaAction(View v){
	if(loading == false){
		if(Utils.verificaConexion(this) == false){
			Toast.makeText(contexto, "¡Te has quedado sin Conexión! Inténtalo mas tarde.", Toast.LENGTH_SHORT).show();
		}else{
			loading = true;
			
			ImageView iv = (ImageView) findViewById(R.id.noconex);
		    iv.setVisibility(View.GONE);
			
			
		final String powerUp = v.getTag().toString();
		int resourceName = getResources().getIdentifier("tienda_"+powerUp, "string", getPackageName());
		final String nombrePw = getString(resourceName);
		resourceName = getResources().getIdentifier("tienda_"+powerUp+"_precio", "string", getPackageName());
		String precioPw = getString(resourceName);
		
		
		new AlertDialog.Builder(this)
		.setTitle("Canjeo de Diamantes")
		.setMessage("¿Quieres Comprar "+nombrePw+" por "+precioPw+" Diamantes?")
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


		public void onClick(DialogInterface dialog, int whichButton) {
			
			AsyncHttpClient client = new AsyncHttpClient();
			String urlDestino = "http://www.game-api.example/podemos/tienda.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&canjeo="+powerUp;
			client.get(urlDestino, new JsonHttpResponseHandler() 
			{
				@Override
				public void onSuccess(JSONArray operation) 
				{
					try 
					{
						JSONObject recorrido = (JSONObject) operation.get(0);
						String respuesta = recorrido.getString("error");
							
						if (respuesta.equals(""))
						{
								String mensaje = recorrido.getString("mensaje");
								Integer nuevosDiamantes = recorrido.getInt("nuevosDiamantes");
								String nuevoValor = recorrido.getString("nuevoValor");
								
								Toast.makeText(contexto, mensaje, Toast.LENGTH_LONG).show();
								
								TextView tvF = (TextView)findViewById(R.id.creditos);
								cambiarDiamantes(tvF, nuevosDiamantes);
								
								Integer idnuevo = Integer.parseInt(powerUp)-20;
								
								TextView tv = (TextView)findViewById(getResources().getIdentifier("titulo"+idnuevo+"_2", "id", contexto.getPackageName()));
							    TextView tv2 = (TextView)findViewById(getResources().getIdentifier("botonsel_"+idnuevo, "id", contexto.getPackageName()));
							    
								if(powerUp.equals("22") || powerUp.equals("29") || powerUp.equals("30")){
								    tv.setText("- Activo hasta: "+nuevoValor);
									tv.setTextColor(getResources().getColor(R.color.amarillo));
									tv2.setText("Activado");
									tv2.setBackgroundResource(R.drawable.amorverde);
							    }else{
						    		if(powerUp.equals("27") == false && powerUp.equals("21") == false && powerUp.equals("28") == false){
					    				tv.setText("- ¡Activo para Siempre!");
								    	tv.setTextColor(getResources().getColor(R.color.amarillo));
								    	tv2.setText("Activado");
								    	tv2.setBackgroundResource(R.drawable.amorverde);
						    		}
						    		if(powerUp.equals("27")){
								    	TextView tvFama = (TextView)findViewById(R.id.fama);
									    cambiarFama(tvFama, Integer.parseInt(nuevoValor));
								    }
							    	
								    if(powerUp.equals("28")){
								    	TextView tvdinero = (TextView)findViewById(R.id.dinero);
										cambiarDinero(tvdinero, Integer.parseInt(nuevoValor));
								    }
							    }
								
							    if(powerUp.equals("23")){
								 	View iv = (View)findViewById(R.id.publi);
						   			iv.setVisibility(View.GONE);
							    }else if(powerUp.equals("25")){
							    	popup=false;
							    	ImageView ivxx = (ImageView)findViewById(R.id.edificios);
						    		ivxx.setAlpha(1.0f);
						    		ivxx.setClickable(true);
						    		ivxx.performClick();
						    		abrirPopup_manualmente(46);
						    		
						    		ImageView ivXxXx = (ImageView)findViewById(R.id.tutoMisiones);
						    		ivXxXx.setTag("9");
							    }else if(powerUp.equals("26")){
							    	popup=false;
							    	
							    	ImageView siv2 = (ImageView)findViewById(R.id.edificios);
									ImageView siv3 = (ImageView)findViewById(R.id.habilidades);
									ImageView siv4 = (ImageView)findViewById(R.id.tropas);
									ImageView siv5 = (ImageView)findViewById(R.id.eurovegas);
									ImageView siv6 = (ImageView)findViewById(R.id.misiones);
									ImageView siv7 = (ImageView)findViewById(R.id.powerups);
									ImageView siv8 = (ImageView)findViewById(R.id.ranking);
									ImageView siv9 = (ImageView)findViewById(R.id.oficina);
									ImageView siv10 = (ImageView)findViewById(R.id.config);
									ImageView siv11 = (ImageView)findViewById(R.id.news);
							    	
									siv2.setAlpha(1.0f); siv2.setClickable(true);
									siv3.setAlpha(1.0f); siv3.setClickable(true);
									siv4.setAlpha(1.0f); siv4.setClickable(true);
									siv5.setAlpha(1.0f); siv5.setClickable(true);
									siv6.setAlpha(1.0f); siv6.setClickable(true);
									siv7.setAlpha(1.0f); siv7.setClickable(true);
									siv8.setAlpha(1.0f); siv8.setClickable(true);
									siv9.setAlpha(1.0f); siv9.setClickable(true);
									siv10.setAlpha(1.0f); siv10.setClickable(true);
									siv11.setAlpha(1.0f); siv11.setClickable(true);
									
									ImageView bar = (ImageView) findViewById(R.id.barcenas);
								    bar.setVisibility(View.VISIBLE);
								    
								    ImageView tutomis = (ImageView) findViewById(R.id.tutoMisiones);
								    tutomis.setVisibility(View.GONE);
								    
								    abrirPopup_manualmente(47);
								    
								    ImageView ivXxXx = (ImageView)findViewById(R.id.tutoMisiones);
						    		ivXxXx.setVisibility(View.GONE);
			    					
		    						new AlertDialog.Builder(PortadaActivity.this)
		    						.setTitle("Puntua el Juego")
		    						.setMessage("¿Quieres ayudarnos a mejorar Podemos el Juego Online con tu puntuación? Gracias")
		    						.setIcon(android.R.drawable.ic_dialog_alert)
		    						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


		    						public void onClick(DialogInterface dialog, int whichButton) {
		    							Uri uri = Uri.parse("market://details?id=" + contexto.getPackageName());
		    						    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    						    try {
		    						        contexto.startActivity(goToMarket);
		    						    } catch (ActivityNotFoundException e) {
		    						    	return;
		    						    }
		    						}
		    						}).setNegativeButton(android.R.string.no, null).show();
			    				
			    				
			    			loading = false;
			    			actualizamosResume();
			    		}else if(powerUp.equals("29")){
			    				loading = false;
			    				actualizamosResume();
			    		}else if(powerUp.equals("30")){
					    	loading = false;
							actualizamosResume();
			    			
			    		}
							} 
							else if(respuesta.equals("error"))
							{
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								
							}
						loading = false;
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
						loading = false;
					}
				}

				@Override
				public void onFailure(Throwable arg0, JSONArray arg1) {
					super.onFailure(arg0, arg1);
					loading = false;
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		loading = false;
	 }
	}
	}
	
	

	public void cerrarPopup(View v){
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.popup);
		rl.setVisibility(View.GONE);
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.popup2);
		rl2.setVisibility(View.GONE);
		
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.popup3);
		rl3.setVisibility(View.GONE);
		popup=false;
	}
	
	public void cerrarPopup3(View v){
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.popup3);
		rl3.setVisibility(View.GONE);
	}
	
	public void cerrarCasino(View v){
		if(popup == false){
			TextView iv = (TextView) findViewById(R.id.eurovegas);
			iv.performClick();
			hs.setVisibility(View.VISIBLE);
		}
	}
	
}
