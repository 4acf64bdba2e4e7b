package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {
    private Context contexto = this;

    public static String token;
    static boolean loading = false;
    public static RelativeLayout loader;
    static boolean popup = false;

	public static String idusuario;
	public static Integer hora1;
	public static Integer hora2;
	public static Integer hora3;
	public static Integer hora4;
	public static Integer hora5;
	public static Integer hora6;
	public static double monytot;
	public static double dinero;
	public static double dinero_maximo;
	
	public void comprarHabilidad(View v) {
	    // Evitar conflicto al cargar otro resultado antes de haber terminado el actual.
	    if (popup) return;
	    
	    // Comprobar si el usuario tiene conexión. Si no la tiene, mostrar un mensaje.
		if (!Utils.verificaConexion(this)) {
			// Mostrar icono de no conex
	    	ImageView noconex = (ImageView) findViewById(R.id.noconex);
	    	noconex.setVisibility(View.VISIBLE);
	    } else {
			popup = true;
			// Ocultar icono de no conex
	    	ImageView noconex = (ImageView) findViewById(R.id.noconex);
	    	noconex.setVisibility(View.GONE);
	    	
	      	// Crear el cliente http.
	    	AsyncHttpClient client = new AsyncHttpClient();

	    	// Definir la url desde donde recibiremos los registros.
	    	String urlDestino = "http://www.gameserver.example/podemos/habilidades.action.php?newSkill=1&idu=" + idusuario + "&token=" + token + "&skill=" + v.getTag().toString();
	    	
	    	client.get(urlDestino, new JsonHttpResponseHandler() {
	    		
	    		// En caso de una respuesta correcta...
	    		@Override
	    		public void onSuccess(JSONArray operation) {
	
	    			try {
	    				JSONObject recorrido = (JSONObject) operation.get(0);
	
	  		  			// Recibir el resultado de la orden.
	  		  			String respuesta = recorrido.getString("error");
		  		  		String msg = recorrido.getString("mensaje");
	  		  			
	  		  			// Si la respuesta es correcta...
						if (respuesta.equals("")) {
				    		// Obtener el global de dinero.
				            float dinero_user = recorrido.getInt("dinero");
				            
				            // Obtener los datos del edificio adquirido.
				            String numeroEdificio = recorrido.getString("numeroInvestigacion");
				            String precioEdificio = recorrido.getString("precioEdificio");
				            
				            // Obtener las horas.
				            String horas = recorrido.getString("horas");
							try {
								JSONArray jsonArray = new JSONArray(horas);
								for (int i=0; i < jsonArray.length(); i++) {
								    JSONObject recorrido2 = (JSONObject) jsonArray.get(i);
								    
								    // Obtener el resultado de la orden.
								    String hora = recorrido2.getString("hora"+(i+1));
								    
								    // Modificar el popup con la nueva hora.
								    switch (i) {
									case 0:
										TextView tv1_4 = (TextView) findViewById(R.id.titulo1_4);
										TextView tvTmp1 = (TextView) findViewById(R.id.botonsel_1);
										hora1 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv1_4.setVisibility(View.GONE);
											tvTmp1.setAlpha((float) 1);
										} else {
											tv1_4.setVisibility(View.VISIBLE);
											tv1_4.setText("");
											tvTmp1.setAlpha((float)0.4);
										}
										break;
									case 1:
										TextView tv3_4 = (TextView) findViewById(R.id.titulo3_4);
										TextView tvTmp3 = (TextView) findViewById(R.id.botonsel_3);
										hora2 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv3_4.setVisibility(View.GONE);
											tvTmp3.setAlpha((float) 1);
										} else {
											tv3_4.setVisibility(View.VISIBLE);
											tv3_4.setText("");
											tvTmp3.setAlpha((float)0.4);
										}
										break;
									case 2:
										TextView tv2_4 = (TextView) findViewById(R.id.titulo2_4);
										TextView tvTmp2 = (TextView) findViewById(R.id.botonsel_2);
										hora3 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv2_4.setVisibility(View.GONE);
											tvTmp2.setAlpha((float) 1);
										} else {
											tv2_4.setVisibility(View.VISIBLE);
											tv2_4.setText("");
											tvTmp2.setAlpha((float)0.4);
										}
										break;
									case 3:
										TextView tv4_4 = (TextView) findViewById(R.id.titulo4_4);
										TextView tvTmp4 = (TextView) findViewById(R.id.botonsel_4);
										hora4 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv4_4.setVisibility(View.GONE);
											tvTmp4.setAlpha((float) 1);
										} else {
											tv4_4.setVisibility(View.VISIBLE);
											tv4_4.setText("");
											tvTmp4.setAlpha((float)0.4);
										}
										break;
									case 4:
										TextView tv5_4 = (TextView) findViewById(R.id.titulo5_4);
										TextView tvTmp5 = (TextView) findViewById(R.id.botonsel_5);
										hora5 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv5_4.setVisibility(View.GONE);
											tvTmp5.setAlpha((float) 1);
										} else {
											tv5_4.setVisibility(View.VISIBLE);
											tv5_4.setText("");
											tvTmp5.setAlpha((float)0.4);
										}
										break;
									case 5:
										TextView tv6_4 = (TextView) findViewById(R.id.titulo6_4);
										TextView tvTmp6 = (TextView) findViewById(R.id.botonsel_6);
										hora6 = Integer.parseInt(hora);
										if (hora.equals("0")) {
											tv6_4.setVisibility(View.GONE);
											tvTmp6.setAlpha((float) 1);
										} else {
											tv6_4.setVisibility(View.VISIBLE);
											tv6_4.setText("");
											tvTmp6.setAlpha((float)0.4);
										}
										break;
									}
								    
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
				            
				            // Obtener el ID del edificio adquirido e insertar los datos.
				            if (v.getTag().toString().equals("1")) { // Abogacía.
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo1_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_1);
				    	      	tv1.setText("" + numeroEdificio);
				            } else if (v.getTag().toString().equals("3")) { // Economia.
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo2_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_2);
				    	      	tv1.setText("" + numeroEdificio);
							} else if (v.getTag().toString().equals("2")) { // Ciencias.
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo3_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_3);
				    	      	tv1.setText("" + numeroEdificio);
							} else if (v.getTag().toString().equals("4")) { // Sociologia.
					            // Obtener el límite de dinero maximo.
								float nuevolimite = recorrido.getInt("nuevolimite");
				            	
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo4_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_4);
				    	      	tv1.setText("" + numeroEdificio);

								// Actualizar el limite de dinero nuevo.
					            dinero_maximo = nuevolimite;

					            // Avanzar el tutorial si corresponde.
					            String tutorial = recorrido.getString("tutorial");
					            if (tutorial.equals("8")) {
					            	popup = false;
					            	ImageView portada = (ImageView) findViewById(R.id.portada);
					            	portada.performClick();
					            	abrirPopup_manualmente(45);
					            	ImageView tutoMisiones = (ImageView) findViewById(R.id.tutoMisiones);
					            	tutoMisiones.setTag("8");
					            	ImageView habilidades = (ImageView) findViewById(R.id.habilidades);
					            	habilidades.setAlpha((float)0.4);
					            	habilidades.setClickable(false);
					            }
							} else if (v.getTag().toString().equals("5")) { // Biologia.
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo5_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_5);
				    	      	tv1.setText("" + numeroEdificio);
				    	      	
					            // Obtener la nueva ganancia diaria global.
					            float monytot_user = recorrido.getInt("monytot");
					        	monytot = monytot_user;
								// Obtener los nuevos ingresos y gastos.
					            float ringresos = recorrido.getInt("ringresos");
				    			float rgastos = recorrido.getInt("rgastos");
					            
				    			// Insertar los datos dentro de recursos.
					        	final TextView tvr2 = (TextView) findViewById(R.id.resumen2);
					        	final TextView tvr3 = (TextView) findViewById(R.id.resumen3);
					        	final TextView tvr4 = (TextView) findViewById(R.id.resumen4);
					        	final TextView tvr5 = (TextView) findViewById(R.id.resumen5);
					        	
					        	final DecimalFormat formato = new DecimalFormat("#,###.00");
					        	tvr2.setText("- Ingresos: "+ formato.format(ringresos) + "€");
					        	tvr3.setText("- Gastos: "+ formato.format(rgastos) + "€");
					        	tvr4.setText("- Beneficios/Dia: "+ formato.format(monytot) + "€");
					        	tvr5.setText("- Dinero/Segundo: "+ formato.format(monytot/86400) + "€");

					            // Avanzar el tutorial si corresponde.
					            String tutorial = recorrido.getString("tutorial");
					            if (tutorial.equals("7")) {
					            	popup = false;
					            	ImageView portada = (ImageView) findViewById(R.id.portada);
					            	portada.performClick();
					            	abrirPopup_manualmente(44);
					            	ImageView tutoMisiones = (ImageView) findViewById(R.id.tutoMisiones);
					            	tutoMisiones.setTag("7");
					            	ImageView habilidades = (ImageView) findViewById(R.id.habilidades);
					            	habilidades.setAlpha((float)0.4);
					            	TextView diamantina = (TextView) findViewById(R.id.creditos);
					            	cambiarDiamantes(diamantina, 300);
					            	habilidades.setClickable(false);
					            }
							} else if (v.getTag().toString().equals("6")) {
				            	// Título.
					          	TextView tv = (TextView) findViewById(R.id.titulo6_1);
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_6);
				    	      	tv1.setText("" + numeroEdificio);
							}
	    	            	
	    	            	// Actualizar el dinero global.
		            		dinero = dinero_user;
	    	            	
	    	            	// Actualizar el display de dinero.
			        		TextView dinerox = (TextView) findViewById(R.id.dinero);
				      	  	cambiarDinero(dinerox, dinero_user);

						} else if (respuesta.equals("error")) {
							Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
						}
						
						popup = false;
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    				popup = false;
	    			}     				
	    		}
	    		
	    		// En caso de una respuesta incorrecta...
	    		@Override
	    		public void onFailure(Throwable arg0, JSONArray arg1) {
	    			super.onFailure(arg0, arg1);
					popup = false;
	    		}
	    		
	    	});
	    }
	}

	public void contratarTropas(View v) {
	    // Evitar conflicto al cargar otro resultado antes de haber terminado el actual.
	    if (popup) return;
	    
	    // Comprobar si el usuario tiene conexión. Si no la tiene, mostrar un mensaje.
		if (!Utils.verificaConexion(this)) {
			// Mostrar icono de no conex
	    	ImageView noconex = (ImageView) findViewById(R.id.noconex);
	    	noconex.setVisibility(View.VISIBLE);
	    } else {
			popup = true;
			// Ocultar icono de no conex
	    	ImageView noconex = (ImageView) findViewById(R.id.noconex);
	    	noconex.setVisibility(View.GONE);
	    	    	
	    	String tipo_tropa = v.getTag().toString();
	    	String cantidad = "";
	    	
	    	// Obtener la cantidad de tropas.
	    	if (tipo_tropa.equals("mgguardscant")) {
        		EditText edittext = (EditText) findViewById(R.id.titulolista2_2);
        		cantidad = edittext.getText().toString();
	    	} else if (tipo_tropa.equals("mgsabotcant")) {
        		EditText edittext = (EditText) findViewById(R.id.titulolista1_2);
        		cantidad = edittext.getText().toString();
	    	} else if (tipo_tropa.equals("mgespiascant")) {
        		EditText edittext = (EditText) findViewById(R.id.titulolista3_2);
        		cantidad = edittext.getText().toString();
	    	}
	    	
	      	// Mostrar el indicador de carga.
			loading();
				
	      	// Crear el cliente http.
	    	AsyncHttpClient client = new AsyncHttpClient();

	    	// Definir la url desde donde recibiremos los registros.
	    	String urlDestino = "http://www.gameserver.example/podemos/tropas.action.php?newTroops=contratar&idu=" + idusuario + "&token=" + token + "&" + tipo_tropa +"=" + cantidad;
	    	
	    	client.get(urlDestino, new JsonHttpResponseHandler() {
	    		
	    		// En caso de una respuesta correcta...
	    		@Override
	    		public void onSuccess(JSONArray operation) {
	    			try {
	    				JSONObject recorrido = (JSONObject) operation.get(0);
		  		  		// Recibir el resultado de la orden.
		  		  		String respuesta = recorrido.getString("error");
		  		  		String msg = recorrido.getString("mensaje");
		  		  	final DecimalFormat formato = new DecimalFormat("#,###"); 
		  		  			  		  			
	  		  			// Si la respuesta es correcta...
						if (respuesta.equals("")) {
				    		// Obtener el global de dinero.
				            float dinero_user = recorrido.getInt("dinero");
				            // Obtener el nº de tropas.
				            float numeroEdificio = recorrido.getInt("tropas");
				            // Obtener el coste de mantenimiento.
				            float precioEdificio = recorrido.getInt("mantenimiento");
				            
				            // Obtener el tipo de tropa contratada e insertar los datos.
				            if (v.getTag().toString().equals("mgguardscant")) { // Guardaespaldas.
        		          		EditText edittext = (EditText) findViewById(R.id.titulolista2_2);
        		          		edittext.setText("");
								// Tropas.
					          	TextView tv = (TextView) findViewById(R.id.total_2);
					          	tv.setText(formato.format(numeroEdificio));
					          	// Mant.
					          	TextView tv1 = (TextView) findViewById(R.id.titulo2_1);
					          	tv1.setText("Mant: " + formato.format(precioEdificio) + "€");
					            	
				            } else if (v.getTag().toString().equals("mgsabotcant")) { // Sabotadores.
        		          		EditText edittext = (EditText) findViewById(R.id.titulolista1_2);
        		          		edittext.setText("");
				            	// Sabotadores.
					          	TextView tv = (TextView) findViewById(R.id.total_1);
					          	tv.setText(formato.format(numeroEdificio));
					          	// Mant.
					          	TextView tv1 = (TextView) findViewById(R.id.titulo1_1);
					          	tv1.setText("Mant: " + formato.format(precioEdificio) + "€");

							} else if (v.getTag().toString().equals("mgespiascant")) { // Espias.
        		          		EditText edittext = (EditText) findViewById(R.id.titulolista3_2);
        		          		edittext.setText("");
				            	// Espias.
					          	TextView tv = (TextView) findViewById(R.id.total_3);
					          	tv.setText(formato.format(numeroEdificio));
					          	// Mant.
					          	TextView tv1 = (TextView) findViewById(R.id.titulo3_1);
					          	tv1.setText("Mant: " + formato.format(precioEdificio) + "€");
							}
	    	            	
	    	            	// Actualizar el dinero global.
		            		dinero = dinero_user;
	    	            	
	    	            	// Actualizar el display de dinero.
			        		TextView dinerox = (TextView) findViewById(R.id.dinero);
				      	  	cambiarDinero(dinerox, dinero_user);
				      	  	
				      	    // Obtener la nueva ganancia diaria global.
				            float monytot_user = recorrido.getInt("monytot");
				        	monytot = monytot_user;
							// Obtener los nuevos ingresos y gastos.
				            float ringresos = recorrido.getInt("ringresos");
			    		    float rgastos = recorrido.getInt("rgastos");
				          
			    		    // Insertar los datos dentro de recursos.
				        	final TextView tvr2 = (TextView) findViewById(R.id.resumen2);
				        	final TextView tvr3 = (TextView) findViewById(R.id.resumen3);
				        	final TextView tvr4 = (TextView) findViewById(R.id.resumen4);
				        	final TextView tvr5 = (TextView) findViewById(R.id.resumen5);
				        	
				        	final DecimalFormat formato2 = new DecimalFormat("#,###.00");
				        	tvr2.setText("- Ingresos: "+ formato2.format(ringresos) + "€");
				        	tvr3.setText("- Gastos: "+ formato2.format(rgastos) + "€");
				        	tvr4.setText("- Beneficios/Dia: "+ formato2.format(monytot) + "€");
				        	tvr5.setText("- Dinero/Segundo: "+ formato2.format(monytot/86400) + "€");

							// Esconder el teclado.
							hideKeyboard();
			    	      	// Quitar el loading.
			    	        loading = false;
			    	        loader.setVisibility(View.GONE);
	    	            	
						} else if (respuesta.equals("error")) {
							Toast.makeText(contexto, msg, Toast.LENGTH_LONG).show();
							// Esconder el teclado.
							hideKeyboard();
			    	      	// Quitar el loading.
			    	        loading = false;
			    	        loader.setVisibility(View.GONE);
						}
						
	    	      		// Permitir nuevas peticiones.
	    	      	  	popup = false;
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    				popup = false;
	    			}     				
	    		}
	    		
	    		// En caso de una respuesta incorrecta...
	    		@Override
	    		public void onFailure(Throwable arg0, JSONArray arg1) {
	    			super.onFailure(arg0, arg1);
					popup = false;
	    		}
	    		
	    	});
	    }
	}
}
