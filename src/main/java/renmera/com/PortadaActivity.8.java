package renmera.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {
	public static String idusuario;
	public static RelativeLayout loader;
	public static String token;
	static boolean popup = false;
	public static String apuesta = "20";
	public static String tmp_1 = null;
	public static String tmp_2 = null;
	public static String tmp_3 = null;
	public static String tmp_4 = null;
	public static String tmp_5 = null;
	public static String tmp_6 = null;
	public static String tmp_7 = null;

	private ImageView imagenlistado;

	private class CargaImagenes extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Bitmap doInBackground(String... params) {
			String url=params[0];
			Bitmap imagen=descargarImagen(url);
			return imagen;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			imagenlistado.setImageBitmap(result);
		}
	}
	
	
    private Context contexto = this;

	public void abrirPopup(View v) {
		RelativeLayout popup2 = (RelativeLayout)findViewById(R.id.popup);
		popup2.setVisibility(View.VISIBLE);
		TextView tv = (TextView)findViewById(R.id.tituloPopup);
		int resourceName = getResources().getIdentifier("titulo_"+v.getTag().toString(), "string", getPackageName());
		tv.setText(getString(resourceName));
		TextView tv2 = (TextView)findViewById(R.id.descripcionPopup);
		int resourceName2 = getResources().getIdentifier("desc_"+v.getTag().toString(), "string", getPackageName());
		tv2.setText(getString(resourceName2));
		popup = true;
	}

	public void cambiarApuesta(View v) {
		if(popup!=true){
 			boolean verifica = Utils.verificaConexion(this);
	         if (verifica==false) {
	        	 ImageView conn = (ImageView)findViewById(R.id.noconex);
	        	 conn.setVisibility(View.VISIBLE);
	         }else{
	             popup = true;
	        	 ImageView conn = (ImageView)findViewById(R.id.noconex);
	        	 conn.setVisibility(View.GONE);
	        	 
	        	 AsyncHttpClient client = new AsyncHttpClient();
	        	 String urlDestino  = "http://www.servidor-juego.example/podemos/casinos.apuestas.action.php?newBet=1&idu="+idusuario+"&token="+token+"&idcasino="+v.getTag().toString();
	        	 client.get(urlDestino, new JsonHttpResponseHandler() {
	        	 @Override
	        	 public void onSuccess(JSONArray operation) {
	        	 JSONObject recorrido;
	        	 try {
					recorrido = (JSONObject) operation.get(0);
					String respuesta = recorrido.getString("error");
					if(respuesta.equals("")){
						int apuestas = recorrido.getInt("apuestamax");
						
						RelativeLayout popup3 = (RelativeLayout)findViewById(R.id.popup3);
						popup3.setVisibility(View.VISIBLE);
						TextView tv2 = (TextView)findViewById(R.id.tituloPopup3);
						tv2.setText("Cambiar Apuesta Casino");
							
						LinearLayout view3popup =(LinearLayout)findViewById (R.id.viewPopup3);
						view3popup.removeAllViews(); //vaciamos el contenedor 
						
						
						for(int i=20;i<=apuestas;i=i+20){
	        	       		viewPlantilla viewContenido = new viewPlantilla(contexto,"41");
	        	       		viewContenido.setApuesta("Apuesto "+i+" Fichas",i);
	        	       		view3popup.addView(viewContenido);        	       		
	        	       	}
						
					} else if (respuesta.equals("error")) {
						Toast.makeText(contexto, "Algo ha fallado",Toast.LENGTH_SHORT).show();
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
		}
		
	}
	
	public void seleccionarTipodeEdificio(View v){
        RelativeLayout popup3 = (RelativeLayout)findViewById(R.id.popup3);
        popup3.setVisibility(View.VISIBLE);
        LinearLayout view3popup =(LinearLayout)findViewById (R.id.viewPopup3);
        view3popup.removeAllViews(); //vaciamos el contenedor 
        TextView tv2 = (TextView)findViewById(R.id.tituloPopup3);
        tv2.setText("Edificio Objetivo");
        int i;
       for(i=1;i<=10;i++){
   		viewPlantilla viewContenido = new viewPlantilla(contexto,"411");
		int resourceName = getResources().getIdentifier("titulo_edificio_"+i, "string", getPackageName());
   		viewContenido.setApuesta("- "+getString(resourceName),i);      		       		
   		view3popup.addView(viewContenido);        	       		
   	}
	}
	
	public void cambiarApuestaClick(View v){
		apuesta = v.getTag().toString();
		TextView tv = (TextView)findViewById(R.id.infoApuesta);
		tv.setText("Apuesto: "+apuesta);
		cerrarPopup(v);
	}

	public void seleccionClickdeEdificio(View v){
		TextView tv = (TextView)findViewById(R.id.infoSelEdificios);
		int resourceName = getResources().getIdentifier("titulo_edificio_"+v.getTag().toString(), "string", getPackageName());
		tv.setText("- "+getString(resourceName));
		tv.setTag(v.getTag().toString());
		cerrarPopup3(v);
	}
	
	
	static boolean loading = false;
	public void accionMisiones(View v){ // Evitamos acciones erroneas si está pensando o en cola de espera
		if(loading==false){
 			boolean verifica = Utils.verificaConexion(this);
	        if (verifica==false) {
	        	 Toast.makeText(contexto, "¡Te has quedado sin Conexión! Inténtalo mas tarde.",Toast.LENGTH_SHORT).show();
	        }else{
            	 loading = true;
            	 popup = true;
        	     ImageView conn = (ImageView)findViewById(R.id.noconex);
        	     conn.setVisibility(View.GONE);
            	 EditText editT;
        	     int selector = v.getId();
        	     int idBoton = R.id.contenidoTexto; //iniciamos en el valor de texto de enviar sms
        	     switch(selector){
        	     case R.id.sobresueldo: // Envio sms oculto de sobresueldo
        	    	 idBoton = R.id.txtSender;
        	     case R.id.eviarSMS: // Envio mensaje
            	 	String mensajeFinal;        	     
                	editT = (EditText)findViewById(idBoton);
            	 	mensajeFinal = editT.getText().toString();
            	 	editT.setText("");
          			if(v.getId()!=R.id.sobresueldo){ // En el caso de que sea la acción oculta, nos ahorramos cubrir el popup
          				loading();
          				hideKeyboard();
          		     }else if(!mensajeFinal.equals("")){
          		    	 nuevoSmsMio(mensajeFinal);
          		     }
        	         try {
						mensajeFinal = URLEncoder.encode(mensajeFinal,"utf-8");
	        	         AsyncHttpClient client = new AsyncHttpClient();
	        	         String urlDestino = "http://www.servidor-juego.example/podemos/usuarios.misiones.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString()+"&texto="+mensajeFinal;
	        	         client.get(urlDestino, new JsonHttpResponseHandler() {
		        	         @Override
		        	         public void onSuccess(JSONArray operation) {
		        	         JSONObject recorrido;
		        	         try {
								recorrido = (JSONObject) operation.get(0);
				    	         String mensaje;
								String respuesta = recorrido.getString("error");
								if(respuesta.equals("")){
		   							if(v.getId()!=R.id.sobresueldo){ // Descartamos que sea el envio de solicitud de sobresueldo
		   								mensaje = recorrido.getString("mensaje");
		   								Toast.makeText(contexto, mensaje,Toast.LENGTH_SHORT).show();
		   							}
			    		    		cerrarPopup(v);
									
								} else if (respuesta.equals("error")) {
									mensaje = recorrido.getString("mensaje");
									Toast.makeText(contexto, mensaje,Toast.LENGTH_SHORT).show();
									if(v.getId()==R.id.sobresueldo){
										popup = false;
									}
							    }
								loading = false;
						        loader.setVisibility(View.GONE);
							} catch (JSONException e) {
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
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
        	     	 break;
        	     }
	         }
		}
		
	}
	
    public void hideKeyboard() {   
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {  
            InputMethodManager inputManager = (InputMethodManager)
                  getSystemService(INPUT_METHOD_SERVICE); 
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
    public void abrirPopup_manualmente(int num) {
		RelativeLayout popup2 = (RelativeLayout)findViewById(R.id.popup);
		popup2.setVisibility(View.VISIBLE);
		TextView tv = (TextView)findViewById(R.id.tituloPopup);
		int resourceName = getResources().getIdentifier("titulo_"+num, "string", getPackageName());
		tv.setText(getString(resourceName));
		TextView tv2 = (TextView)findViewById(R.id.descripcionPopup);
		int resourceName2 = getResources().getIdentifier("desc_"+num, "string", getPackageName());
		tv2.setText(getString(resourceName2));
		popup = true;
	}

	
	public void misiones(View v) {
		if(loading==false){
			
			if(!v.getTag().toString().equals("0")){
	 			boolean verifica = Utils.verificaConexion(this);
	 	        if (verifica==false) {
	 	        	 ImageView conn = (ImageView)findViewById(R.id.noconex);
	 	        	 conn.setVisibility(View.VISIBLE);
	 	        }else{
	 	        	 popup = true;
	 	        	 loading = true;
	        		 loading();// mostramos que estamos pensando...
	        		 ImageView conn = (ImageView)findViewById(R.id.noconex);
	        		 conn.setVisibility(View.GONE);// Ocultamos el aviso de sin conexión
	 	 	         String idu = v.getTag().toString();
	 	         
	 	 	         LinearLayout view2popup =(LinearLayout)findViewById (R.id.viewPopup2);
	 	 	         view2popup.removeAllViews(); //vaciamos el contenedor 
	 	 	         TextView tv2 = (TextView)findViewById(R.id.tituloPopup2);
	 	         
	 	 	         ImageView iv1 = (ImageView)findViewById(R.id.misionEspia);
	 	 	         iv1.setTag(idu);
	 	 	         ImageView iv2 = (ImageView)findViewById(R.id.misionSabotaje);
	 	 	         iv2.setTag(idu);
	 	 	         ImageView iv3 = (ImageView)findViewById(R.id.enviarSms);
	 	 	         iv3.setTag(idu);
	 	 	         
	 	 	         iv1.setBackgroundResource(R.drawable.espionaje);
	 	 	         iv2.setBackgroundResource(R.drawable.sabotaje);
	 	 	         iv3.setBackgroundResource(R.drawable.sendsms);
	 	         switch (v.getId())	{
	 	             case R.id.misionEspia:
	 					 iv1.setBackgroundResource(R.drawable.espionaje2);
	 	 				 tv2.setText("Misión de Espionaje");
	
				       		viewPlantilla viewContenido = new viewPlantilla(contexto,"61");
				       		viewContenido.setDatosMisionBasicos(tmp_1,tmp_2,tmp_3,tmp_4,tmp_5);
				       		viewContenido.setEspionaje(tmp_6);
				       		view2popup.addView(viewContenido);        	 		    		        	       		
				    		loading = false;
				    		loader.setVisibility(View.GONE);
	 	 	        	break;
	 	             case R.id.misionSabotaje:
	  					 iv2.setBackgroundResource(R.drawable.sabotaje2);
	 	 				 tv2.setText("Misión de Sabotaje");
	
						viewPlantilla viewContenido2 = new viewPlantilla(contexto,"62");
						viewContenido2.setDatosMisionBasicos(tmp_1,tmp_2,tmp_3,tmp_4,tmp_5);
						viewContenido2.setSabotaje(tmp_7);
						view2popup.addView(viewContenido2);
	
						loading = false;
						loader.setVisibility(View.GONE);
	 	 	        	break;
	 	             case R.id.enviarSms:
	 	      			 iv3.setBackgroundResource(R.drawable.sendsms2);
	 	 				 tv2.setText("Enviar Mensaje");
	
						viewPlantilla viewContenido3 = new viewPlantilla(contexto,"63");
						viewContenido3.setDatosMisionBasicos(tmp_1,tmp_2,tmp_3,tmp_4,tmp_5);
						viewContenido3.setSms(tmp_5);
						view2popup.addView(viewContenido3);
	
						loading = false;
						loader.setVisibility(View.GONE);
	 	 	        	break; 
	 	 	         default:
	 	 	        	 iv1.setBackgroundResource(R.drawable.espionaje2);
	 	 				tv2.setText("Misión de Espionaje");
	 	
						AsyncHttpClient client = new AsyncHttpClient();
						String urlDestino = "http://www.servidor-juego.example/podemos/usuarios.misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString();
						client.get(urlDestino, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(JSONArray operation) {
						JSONObject recorrido;
						try {
							recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							if(respuesta.equals("")){
									RelativeLayout popup2 = (RelativeLayout)findViewById(R.id.popup2);
									popup2.setVisibility(View.VISIBLE);
									
									tmp_1 = recorrido.getString("imagen2");
									tmp_2 = recorrido.getString("nombre");
									tmp_3 = recorrido.getString("puntos");
									tmp_4 = recorrido.getString("ranking");
								    tmp_5 = v.getTag().toString();
								    tmp_6 = recorrido.getString("espias");
								    tmp_7 = recorrido.getString("saboteadores");
	
		        	       		viewPlantilla viewContenido = new viewPlantilla(contexto,"61");
		        	       		viewContenido.setDatosMisionBasicos(tmp_1,tmp_2,tmp_3,tmp_4,tmp_5);
		        	       		viewContenido.setEspionaje(tmp_6);
		        	       		view2popup.addView(viewContenido);        	 		    		        	       		
								imagenlistado = (ImageView)findViewById(R.id.imagenDestino);
								imagenlistado.setImageBitmap(null);
		        	       		
								TextView textoinfo2 = (TextView)findViewById(R.id.tit2);
								textoinfo2.setText(tmp_2);
								TextView textoinfo4 = (TextView)findViewById(R.id.tit4);
								textoinfo4.setText(tmp_3);
								TextView textoinfo6 = (TextView)findViewById(R.id.tit6);
								textoinfo6.setText("#"+tmp_4);
								if(!tmp_1.equals("null")){
									String url = "http://img.servidor-juego.example/podemos/usuarios/big/"+tmp_1; // URL de la imagen a descargar
									CargaImagenes nuevaTarea = new CargaImagenes();
									nuevaTarea.execute(url);
									 // llamamos la funcion asyncrona
								}
	
							} else if (respuesta.equals("error")) {
						    	Toast.makeText(contexto, "Algo ha fallado",Toast.LENGTH_SHORT).show();
								popup = false;
						    }
			        	    		loading = false;
			            		loader.setVisibility(View.GONE);
		
						} catch (JSONException e) {
							e.printStackTrace();
							loading = false;
				    		loader.setVisibility(View.GONE);
							popup = false;
						}
						}
						@Override
						public void onFailure(Throwable arg0, JSONArray arg1) {
						super.onFailure(arg0, arg1);
						loading = false;
			    		loader.setVisibility(View.GONE);
						popup = false;
						}
						});
	 	 	          }
	 	         }
	 	        }
			}
        
     
	}
	

	public void aumentarApuestaMaxima(View v) {
		if(loading==false){
 			boolean verifica = Utils.verificaConexion(this);
	        if (verifica==false) {
	        	 Toast.makeText(contexto, "¡Te has quedado sin Conexión! Inténtalo mas tarde.",Toast.LENGTH_SHORT).show();
	        }else{
	        	 loading = true;
	        	 ImageView conn = (ImageView)findViewById(R.id.noconex);
	        	 conn.setVisibility(View.GONE);
       			 new AlertDialog.Builder(this)
		            .setTitle("Administrar Casino")
		            .setMessage("Subir 20 puntos la Apuesta Máxima cuesta 200 Diamantes ¿Estás Seguro?")
		            .setIcon(android.R.drawable.ic_dialog_alert)
		            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		                 public void onClick(DialogInterface dialog, int whichButton) {
		                	 // Tomar dinero y subir apuesta
		     				loading();//mostramos que estamos pensando...
		                			 AsyncHttpClient client = new AsyncHttpClient();
		                     		 String urlDestino  = "http://www.servidor-juego.example/podemos/casinos.listado.info.php?adminCasinoAction=1&idu="+idusuario+"&token="+token+"&tipo=1";
		                     	     client.get(urlDestino, new JsonHttpResponseHandler() {
		                     	     @Override
		                     	     public void onSuccess(JSONArray operation) {
		                     	     JSONObject recorrido;
		
		                     	     try {
		                     			recorrido = (JSONObject) operation.get(0);
		        	   					String respuesta = recorrido.getString("error");
		        						String mensaje;
		                     			if(respuesta.equals("")){
		                     				Integer diamantesx = recorrido.getInt("diamantes");
		                     				String apumax = recorrido.getString("apumax");
		        							TextView tv = (TextView)findViewById(R.id.creditos);
		        		             		cambiarDiamantes(tv,diamantesx);

		        							TextView puntos = (TextView)findViewById(R.id.txt52);
		                     				puntos.setText(apumax+" Fichas");

		                     			} else if (respuesta.equals("error")) {
	        								mensaje = recorrido.getString("mensaje");
	        								Toast.makeText(contexto, mensaje,Toast.LENGTH_LONG).show();
		                     			}
		                     					loading = false;
		                     					loader.setVisibility(View.GONE);
		                     		} catch (JSONException e) {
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
		                	 }})
		            .setNegativeButton(android.R.string.no, null)
		            .show();
					loading = false;
			        loader.setVisibility(View.GONE);
	        }
		}      
	}
    
}
