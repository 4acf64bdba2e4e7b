package renmera.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout with six selectable blocks. Each has a title, price, optional extra line, countdown label
 * (tituloN_4), a button (botonsel_N) and a total.
 */
public class viewPlantilla extends RelativeLayout {

	private Context contexto;

	/**
	 * Fills the six blocks with prices, totals and countdowns. The block numbers are not in
	 * parameter order: pw2 and the second JSON entry drive block 3, and pw3 and the third entry
	 * drive block 2. Every total that can get the pw bonus must be an integer string, or
	 * Integer.parseInt throws. contexto must be set before this runs, because the font is loaded
	 * through it.
	 */
	public void setHabilidades(final String precio1, String total1, final String precio2, String total2, final String precio3,  String total3, final String precio4,  String total4, final String precio5,  String total5, String extra5, final String precio6,  String total6, final String limite, String horas, final String pw1, final String pw2, final String pw3, String tutorial) {
		
		Typeface face = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");
		
		TextView tv = (TextView) findViewById(R.id.tituloSeccion);
		
		tv.setTypeface(face);
		
		TextView tv1 = (TextView) findViewById(R.id.titulo1);
		final TextView tv1_1 = (TextView) findViewById(R.id.titulo1_1);
		final TextView tv1_2 = (TextView) findViewById(R.id.titulo1_2);
		final TextView tv1_3 = (TextView) findViewById(R.id.titulo1_3);
		final TextView tv1_4 = (TextView) findViewById(R.id.titulo1_4);
		final TextView b1 = (TextView) findViewById(R.id.botonsel_1);
		final TextView t1 = (TextView) findViewById(R.id.total_1);
		
		tv1.setTypeface(face);
		tv1_1.setTypeface(face);
		tv1_2.setTypeface(face);
		tv1_3.setTypeface(face);
		tv1_4.setTypeface(face);
		b1.setTypeface(face);
		t1.setTypeface(face);

		tv1_1.setText("- Precio: " + precio1 + "€");
		t1.setText("" + total1);
		
		TextView tv2 = (TextView) findViewById(R.id.titulo2);
		final TextView tv2_1 = (TextView) findViewById(R.id.titulo2_1);
		final TextView tv2_2 = (TextView) findViewById(R.id.titulo2_2);
		final TextView tv2_3 = (TextView) findViewById(R.id.titulo2_3);
		final TextView tv2_4 = (TextView) findViewById(R.id.titulo2_4);
		final TextView b2 = (TextView) findViewById(R.id.botonsel_2);
		final TextView t2 = (TextView) findViewById(R.id.total_2);
		
		tv2.setTypeface(face);
		tv2_1.setTypeface(face);
		tv2_2.setTypeface(face);
		tv2_3.setTypeface(face);
		tv2_4.setTypeface(face);
		b2.setTypeface(face);
		t2.setTypeface(face);

		tv2_1.setText("- Precio: " + precio2 + "€");
		t2.setText("" + total2);
		
		TextView tv3 = (TextView) findViewById(R.id.titulo3);
		final TextView tv3_1 = (TextView) findViewById(R.id.titulo3_1);
		final TextView tv3_2 = (TextView) findViewById(R.id.titulo3_2);
		final TextView tv3_3 = (TextView) findViewById(R.id.titulo3_3);
		final TextView tv3_4 = (TextView) findViewById(R.id.titulo3_4);
		final TextView b3 = (TextView) findViewById(R.id.botonsel_3);
		final TextView t3 = (TextView) findViewById(R.id.total_3);
		
		tv3.setTypeface(face);
		tv3_1.setTypeface(face);
		tv3_2.setTypeface(face);
		tv3_3.setTypeface(face);
		tv3_4.setTypeface(face);
		b3.setTypeface(face);
		t3.setTypeface(face);

		tv3_1.setText("- Precio: " + precio3 + "€");
		t3.setText("" + total3);
		
		// With pw1 equal to "1", block 1 shows its extra line, and its total is raised by 25 and
		// shown in amarillo. For example, total1 "100" is shown as 125.
		if (pw1.equals("1")) {
			
			tv1_3.setVisibility(TextView.VISIBLE);
			
			int precioMax = Integer.parseInt(total1) + 25;
			
			t1.setText("" + precioMax);
			
			t1.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		// pw2 drives block 3, not block 2.
		if (pw2.equals("1")) {
			
			tv3_3.setVisibility(TextView.VISIBLE);

			int precioMax = Integer.parseInt(total3) + 25;
			
			t3.setText("" + precioMax);
			
			t3.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		// pw3 drives block 2, matching the swap used in the JSON loop.
		if (pw3.equals("1")) {
			
			tv2_3.setVisibility(TextView.VISIBLE);

			int precioMax = Integer.parseInt(total2) + 25;
			
			t2.setText("" + precioMax);
			
			t2.setTextColor(getResources().getColor(R.color.amarillo));
			
		}
		
		TextView tv4 = (TextView) findViewById(R.id.titulo4);
		final TextView tv4_1 = (TextView) findViewById(R.id.titulo4_1);
		final TextView tv4_2 = (TextView) findViewById(R.id.titulo4_2);
		final TextView tv4_3 = (TextView) findViewById(R.id.titulo4_3);
		final TextView tv4_4 = (TextView) findViewById(R.id.titulo4_4);
		final TextView b4 = (TextView) findViewById(R.id.botonsel_4);
		final TextView t4 = (TextView) findViewById(R.id.total_4);
		
		tv4.setTypeface(face);
		tv4_1.setTypeface(face);
		tv4_2.setTypeface(face);
		tv4_3.setTypeface(face);
		tv4_4.setTypeface(face);
		b4.setTypeface(face);
		t4.setTypeface(face);

		tv4_1.setText("- Precio: " + precio4 + "€");
		t4.setText("" + total4);
		tv4_3.setText("- Límite: " + limite + "€");
		
		TextView tv5 = (TextView) findViewById(R.id.titulo5);
		final TextView tv5_1 = (TextView) findViewById(R.id.titulo5_1);
		final TextView tv5_2 = (TextView) findViewById(R.id.titulo5_2);
		final TextView tv5_4 = (TextView) findViewById(R.id.titulo5_4);
		final TextView b5 = (TextView) findViewById(R.id.botonsel_5);
		final TextView t5 = (TextView) findViewById(R.id.total_5);
		
		tv5.setTypeface(face);
		tv5_1.setTypeface(face);
		tv5_2.setTypeface(face);
		tv5_4.setTypeface(face);
		b5.setTypeface(face);
		t5.setTypeface(face);

		tv5_1.setText("- Precio: " + precio5 + "€");
		t5.setText("" + total5);
		
		TextView tv6 = (TextView) findViewById(R.id.titulo6);
		final TextView tv6_1 = (TextView) findViewById(R.id.titulo6_1);
		final TextView tv6_2 = (TextView) findViewById(R.id.titulo6_2);
		final TextView tv6_4 = (TextView) findViewById(R.id.titulo6_4);
		final TextView b6 = (TextView) findViewById(R.id.botonsel_6);
		final TextView t6 = (TextView) findViewById(R.id.total_6);
		
		tv6.setTypeface(face);
		tv6_1.setTypeface(face);
		tv6_2.setTypeface(face);
		tv6_4.setTypeface(face);
		b6.setTypeface(face);
		t6.setTypeface(face);

		tv6_1.setText("- Precio: " + precio6 + "€");
		t6.setText("" + total6);

		// Dims a button while it is pressed. On release it only restores the button if that
		// block's countdown label is hidden, so a block still counting down stays dimmed.
		OnTouchListener cambiocolor = new OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {

		        switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN: {
		                // Estado pulsado del botón

		                v.setAlpha((float) 0.4);

		                break;
		        }
		        // A cancelled gesture is handled like a release, so the button is not left dimmed.
		        case MotionEvent.ACTION_CANCEL:
		        case MotionEvent.ACTION_UP: {

		        	// Los bloques 2 y 3 tienen los títulos intercambiados
		        	String idtitulo = v.getTag().toString();

		        	if (idtitulo.equals("2")) {

		        		idtitulo = "3";

		        	} else if (idtitulo.equals("3")) {

		        		idtitulo = "2";

		        	}

		        	// Each button needs a tag from "1" to "6". getTag().toString() fails on a
		        	// missing tag.
		        	TextView tv = (TextView) findViewById(getResources().getIdentifier("titulo" + idtitulo + "_4", "id", contexto.getPackageName()));
		        	
		        	if (tv.getVisibility() == View.GONE) {

		        		v.setAlpha((float) 1);

		        	} 

		        	break;
		        }
		        }

		        // Returning false leaves the event unconsumed, so other handlers on the button
		        // still receive it.
		        return false;
		    }
		};

		b1.setOnTouchListener(cambiocolor);
		b2.setOnTouchListener(cambiocolor);
		b3.setOnTouchListener(cambiocolor);
		b4.setOnTouchListener(cambiocolor);
		b5.setOnTouchListener(cambiocolor);
		b6.setOnTouchListener(cambiocolor);
		
				
		try {
			
			// Element i must hold the key "hora" + (i + 1), so the first element holds "hora1". A
			// missing key throws JSONException, which ends the loop, and later blocks get no
			// countdown. Elements beyond the sixth match no case and are ignored.
			JSONArray jsonArray = new JSONArray(horas);
			
			
			for (int i = 0; i < jsonArray.length(); i++) {
			
				JSONObject recorrido2 = (JSONObject) jsonArray.get(i);
		
				String hora = recorrido2.getString("hora" + (i + 1));

				switch (i) {

				case 0:

					// "0" means no wait. The label stays hidden and the button stays bright, but
					// the countdown below still starts.
					if (!hora.equals("0")) {
						
						tv1_4.setVisibility(View.VISIBLE);
						// Clears the label until the first tick writes the remaining time.
						tv1_4.setText("");
						
						b1.setAlpha((float) 0.4);
 
					}
					
					// Must be numeric. A NumberFormatException is not caught by the JSONException
					// handler.
					PortadaActivity.hora1 = Integer.parseInt(hora);
						
					PortadaActivity.h1 = new Handler();
					
					// Cuenta atrás que se actualiza cada segundo
					Runnable r = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora1--;
					    	
					    	tv1_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora1));
					    	
					    	if (PortadaActivity.hora1 < 1) {
					    		
					    		tv1_4.setVisibility(View.GONE);
					    		
					    		b1.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h1.postDelayed(this, 1000);
					    }
					};
						
					// The first tick runs after 1 ms, so the label is filled almost immediately.
					PortadaActivity.h1.postDelayed(r, 0x1);
						
					break;

				// The second JSON entry belongs to block 3 (tv3_4, b3).
				case 1:

					if (!hora.equals("0")) {
						
						tv3_4.setVisibility(View.VISIBLE);
						tv3_4.setText("");
						
						b3.setAlpha((float) 0.4);

					}
					PortadaActivity.hora2 = Integer.parseInt(hora);
					
					PortadaActivity.h2 = new Handler();
					
					Runnable r2 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora2--;
					    	
					    	tv3_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora2));
					    	
					    	if (PortadaActivity.hora2 < 1) {
					    		
					    		tv3_4.setVisibility(View.GONE);
					    		
					    		b3.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h2.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h2.postDelayed(r2, 0x1);
					
					break;

				// The third JSON entry belongs to block 2 (tv2_4, b2).
				case 2:

					if (!hora.equals("0")) {

						tv2_4.setVisibility(View.VISIBLE);
						tv2_4.setText("");
						
						b2.setAlpha((float) 0.4);

					}
					PortadaActivity.hora3 = Integer.parseInt(hora);
					
					PortadaActivity.h3 = new Handler();
					
					Runnable r3 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora3--;

					    	tv2_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora3));
					    	
					    	if (PortadaActivity.hora3 < 1) {
					    		
					    		tv2_4.setVisibility(View.GONE);
					    		
					    		b2.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h3.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h3.postDelayed(r3, 0x1);

					break;

				case 3:

					if (!hora.equals("0")) {
						
						tv4_4.setVisibility(View.VISIBLE);
						tv4_4.setText("");

						b4.setAlpha((float) 0.4);

					}
					
					
					PortadaActivity.hora4 = Integer.parseInt(hora);
					
					PortadaActivity.h4 = new Handler();
					
					Runnable r4 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora4--;
					    	
					    	tv4_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora4));
					    	
					    	if (PortadaActivity.hora4 < 1) {
					    		
					    		tv4_4.setVisibility(View.GONE);
					    		
					    		b4.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h4.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h4.postDelayed(r4, 0x1);
					
					break;

				case 4:

					if (!hora.equals("0")) {
						
						tv5_4.setVisibility(View.VISIBLE);
						tv5_4.setText("");
						
						b5.setAlpha((float) 0.4);

					}
					
					PortadaActivity.hora5 = Integer.parseInt(hora);
					
					PortadaActivity.h5 = new Handler();
					
					Runnable r5 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora5--;
					    	
					    	tv5_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora5));
					    	
					    	if (PortadaActivity.hora5 < 1) {
					    		
					    		tv5_4.setVisibility(View.GONE);
					    		
					    		b5.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h5.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h5.postDelayed(r5, 0x1);

					break;

				case 5:

					if (!hora.equals("0")) {
						
						tv6_4.setVisibility(View.VISIBLE);
						tv6_4.setText("");
						
						b6.setAlpha((float) 0.4);

					}
					
					
					PortadaActivity.hora6 = Integer.parseInt(hora);
					
					PortadaActivity.h6 = new Handler();
					
					Runnable r6 = new Runnable() {
					    @Override
					    @SuppressLint("NewApi")
					    public void run() {
					    	
					    	PortadaActivity.hora6--;
					    	
					    	tv6_4.setText("Próximo en " + Utils.timeCalculate(PortadaActivity.hora6));
					    	
					    	if (PortadaActivity.hora6 < 1) {
					    		
					    		tv6_4.setVisibility(View.GONE);
					    		
					    		b6.setAlpha((float) 1);
					    		
					    	}
					    	
					        PortadaActivity.h6.postDelayed(this, 1000);
					    }
					};
					
					PortadaActivity.h6.postDelayed(r6, 0x1);

					break;

				}
				
			}
		
		} catch (JSONException e) {
			
			e.printStackTrace();
			
		}
		
		// Tutorial step "6" leaves only block 5 visible.
		if (tutorial.equals("6")) {
			
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
			LinearLayout ll4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
			
			ll1.setVisibility(LinearLayout.GONE);
			ll2.setVisibility(LinearLayout.GONE);
			ll3.setVisibility(LinearLayout.GONE);
			ll4.setVisibility(LinearLayout.GONE);
			ll6.setVisibility(LinearLayout.GONE);
			
		}
		
		// Tutorial step "7" leaves only block 4 visible.
		if (tutorial.equals("7")) {
			
			LinearLayout ll1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
			LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
			LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
			LinearLayout ll5 = (LinearLayout) findViewById(R.id.bloqueEdificios5);
			LinearLayout ll6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
			
			ll1.setVisibility(LinearLayout.GONE);
			ll2.setVisibility(LinearLayout.GONE);
			ll3.setVisibility(LinearLayout.GONE);
			ll5.setVisibility(LinearLayout.GONE);
			ll6.setVisibility(LinearLayout.GONE);
			
		}

	}

}
