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
 * RelativeLayout that fills in ten building rows (price, income, resistance, total and a button),
 * hides rows by tutorial stage and runs a per-building wait countdown.
 */
public class viewPlantilla extends RelativeLayout {
    /**
     * Used for the font asset and for the package name in the touch listener, so it must be
     * non-null before setEdificios is called.
     */
    private Context contexto;


    /**
     * Arguments are positional and not grouped per building. e1_1 to e10_3 come first in triples
     * (price, income, total), then e1_4 to e10_4 (resistance) follow as a separate run of ten,
     * then horas and tutorial. Swapping two neighbouring strings still compiles and shows the
     * wrong figures.
     */
    public void setEdificios(String e1_1, String e1_2, String e1_3, String e2_1, String e2_2, String e2_3,
                             String e3_1, String e3_2, String e3_3, String e4_1, String e4_2, String e4_3,
                             String e5_1, String e5_2, String e5_3, String e6_1, String e6_2, String e6_3,
                             String e7_1, String e7_2, String e7_3, String e8_1, String e8_2, String e8_3,
                             String e9_1, String e9_2, String e9_3, String e10_1, String e10_2, String e10_3,
                             String e1_4, String e2_4, String e3_4, String e4_4, String e5_4, String e6_4,
                             String e7_4, String e8_4, String e9_4, String e10_4,String horas,String tutorial) {

        // Loads the font from the assets again on each call. createFromAsset throws a
        // RuntimeException if fuentes/roboto.ttf is not there, and a null contexto throws
        // NullPointerException here.
        Typeface face = Typeface.createFromAsset(this.contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloSeccion = (TextView) findViewById(R.id.tituloSeccion);
        tituloSeccion.setTypeface(face);

        // All these ids must exist in the layout already inflated into this view. findViewById
        // returns null for a missing id, and the next setTypeface call throws.
        TextView titulo1 = (TextView) findViewById(R.id.titulo1);
        TextView titulo1_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView titulo1_2 = (TextView) findViewById(R.id.titulo1_2);
        TextView titulo1_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView titulo1_4 = (TextView) findViewById(R.id.titulo1_4);
        TextView b1 = (TextView) findViewById(R.id.botonsel_1);
        TextView t1 = (TextView) findViewById(R.id.total_1);
        titulo1.setTypeface(face);
        titulo1_1.setTypeface(face);
        titulo1_2.setTypeface(face);
        titulo1_3.setTypeface(face);
        titulo1_4.setTypeface(face);
        b1.setTypeface(face);
        t1.setTypeface(face);
        titulo1_1.setText("- Precio: "+e1_1+"€");
        // The view suffixes do not follow the argument suffixes: _2 shows resistance (e1_4) and _3
        // shows income (e1_2). The same mapping repeats for buildings 2 to 10.
        titulo1_3.setText("- Ingresos: +"+e1_2+"€");
        titulo1_2.setText("- Resistencia: "+e1_4);
        // String concatenation turns a null argument into the text "null" instead of failing, here
        // and in the price, income and resistance labels.
        t1.setText(""+e1_3);

        TextView titulo2 = (TextView) findViewById(R.id.titulo2);
        TextView titulo2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView titulo2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView titulo2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView titulo2_4 = (TextView) findViewById(R.id.titulo2_4);
        TextView b2 = (TextView) findViewById(R.id.botonsel_2);
        TextView t2 = (TextView) findViewById(R.id.total_2);
        titulo2.setTypeface(face);
        titulo2_1.setTypeface(face);
        titulo2_2.setTypeface(face);
        titulo2_3.setTypeface(face);
        titulo2_4.setTypeface(face);
        b2.setTypeface(face);
        t2.setTypeface(face);
        titulo2_1.setText("- Precio: "+e2_1+"€");
        titulo2_3.setText("- Ingresos: +"+e2_2+"€");
        titulo2_2.setText("- Resistencia: "+e2_4);
        t2.setText("" + e2_3);

        TextView titulo3 = (TextView) findViewById(R.id.titulo3);
        TextView titulo3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView titulo3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView titulo3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView titulo3_4 = (TextView) findViewById(R.id.titulo3_4);
        TextView b3 = (TextView) findViewById(R.id.botonsel_3);
        TextView t3 = (TextView) findViewById(R.id.total_3);
        titulo3.setTypeface(face);
        titulo3_1.setTypeface(face);
        titulo3_2.setTypeface(face);
        titulo3_3.setTypeface(face);
        titulo3_4.setTypeface(face);
        b3.setTypeface(face);
        t3.setTypeface(face);
        titulo3_1.setText("- Precio: "+e3_1+"€");
        titulo3_3.setText("- Ingresos: +"+e3_2+"€");
        titulo3_2.setText("- Resistencia: "+e3_4);
        t3.setText("" + e3_3);

        TextView titulo4 = (TextView) findViewById(R.id.titulo4);
        TextView titulo4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView titulo4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView titulo4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView titulo4_4 = (TextView) findViewById(R.id.titulo4_4);
        TextView b4 = (TextView) findViewById(R.id.botonsel_4);
        TextView t4 = (TextView) findViewById(R.id.total_4);
        titulo4.setTypeface(face);
        titulo4_1.setTypeface(face);
        titulo4_2.setTypeface(face);
        titulo4_3.setTypeface(face);
        titulo4_4.setTypeface(face);
        b4.setTypeface(face);
        t4.setTypeface(face);
        titulo4_1.setText("- Precio: "+e4_1+"€");
        titulo4_3.setText("- Ingresos: +"+e4_2+"€");
        titulo4_2.setText("- Resistencia: "+e4_4);
        t4.setText("" + e4_3);

        TextView titulo5 = (TextView) findViewById(R.id.titulo5);
        TextView titulo5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView titulo5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView titulo5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView titulo5_4 = (TextView) findViewById(R.id.titulo5_4);
        TextView b5 = (TextView) findViewById(R.id.botonsel_5);
        TextView t5 = (TextView) findViewById(R.id.total_5);
        titulo5.setTypeface(face);
        titulo5_1.setTypeface(face);
        titulo5_2.setTypeface(face);
        titulo5_3.setTypeface(face);
        titulo5_4.setTypeface(face);
        b5.setTypeface(face);
        t5.setTypeface(face);
        titulo5_1.setText("- Precio: "+e5_1+"€");
        titulo5_3.setText("- Ingresos: +"+e5_2+"€");
        titulo5_2.setText("- Resistencia: "+e5_4);
        t5.setText("" + e5_3);

        TextView titulo6 = (TextView) findViewById(R.id.titulo6);
        TextView titulo6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView titulo6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView titulo6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView titulo6_4 = (TextView) findViewById(R.id.titulo6_4);
        TextView b6 = (TextView) findViewById(R.id.botonsel_6);
        TextView t6 = (TextView) findViewById(R.id.total_6);
        titulo6.setTypeface(face);
        titulo6_1.setTypeface(face);
        titulo6_2.setTypeface(face);
        titulo6_3.setTypeface(face);
        titulo6_4.setTypeface(face);
        b6.setTypeface(face);
        t6.setTypeface(face);
        titulo6_1.setText("- Precio: "+e6_1+"€");
        titulo6_3.setText("- Ingresos: +"+e6_2+"€");
        titulo6_2.setText("- Resistencia: "+e6_4);
        t6.setText("" + e6_3);

        TextView titulo7 = (TextView) findViewById(R.id.titulo7);
        TextView titulo7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView titulo7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView titulo7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView titulo7_4 = (TextView) findViewById(R.id.titulo7_4);
        TextView b7 = (TextView) findViewById(R.id.botonsel_7);
        TextView t7 = (TextView) findViewById(R.id.total_7);
        titulo7.setTypeface(face);
        titulo7_1.setTypeface(face);
        titulo7_2.setTypeface(face);
        titulo7_3.setTypeface(face);
        titulo7_4.setTypeface(face);
        b7.setTypeface(face);
        t7.setTypeface(face);
        titulo7_1.setText("- Precio: "+e7_1+"€");
        titulo7_3.setText("- Ingresos: +"+e7_2+"€");
        titulo7_2.setText("- Resistencia: "+e7_4);
        t7.setText("" + e7_3);

        TextView titulo8 = (TextView) findViewById(R.id.titulo8);
        TextView titulo8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView titulo8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView titulo8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView titulo8_4 = (TextView) findViewById(R.id.titulo8_4);
        TextView b8 = (TextView) findViewById(R.id.botonsel_8);
        TextView t8 = (TextView) findViewById(R.id.total_8);
        titulo8.setTypeface(face);
        titulo8_1.setTypeface(face);
        titulo8_2.setTypeface(face);
        titulo8_3.setTypeface(face);
        titulo8_4.setTypeface(face);
        b8.setTypeface(face);
        t8.setTypeface(face);
        titulo8_1.setText("- Precio: "+e8_1+"€");
        titulo8_3.setText("- Ingresos: +"+e8_2+"€");
        titulo8_2.setText("- Resistencia: "+e8_4);
        t8.setText("" + e8_3);

        TextView titulo9 = (TextView) findViewById(R.id.titulo9);
        TextView titulo9_1 = (TextView) findViewById(R.id.titulo9_1);
        TextView titulo9_2 = (TextView) findViewById(R.id.titulo9_2);
        TextView titulo9_3 = (TextView) findViewById(R.id.titulo9_3);
        TextView titulo9_4 = (TextView) findViewById(R.id.titulo9_4);
        TextView b9 = (TextView) findViewById(R.id.botonsel_9);
        TextView t9 = (TextView) findViewById(R.id.total_9);
        titulo9.setTypeface(face);
        titulo9_1.setTypeface(face);
        titulo9_2.setTypeface(face);
        titulo9_3.setTypeface(face);
        titulo9_4.setTypeface(face);
        b9.setTypeface(face);
        t9.setTypeface(face);
        titulo9_1.setText("- Precio: "+e9_1+"€");
        titulo9_3.setText("- Ingresos: +"+e9_2+"€");
        titulo9_2.setText("- Resistencia: "+e9_4);
        t9.setText("" + e9_3);

        TextView titulo10 = (TextView) findViewById(R.id.titulo10);
        TextView titulo10_1 = (TextView) findViewById(R.id.titulo10_1);
        TextView titulo10_2 = (TextView) findViewById(R.id.titulo10_2);
        TextView titulo10_3 = (TextView) findViewById(R.id.titulo10_3);
        TextView titulo10_4 = (TextView) findViewById(R.id.titulo10_4);
        TextView b10 = (TextView) findViewById(R.id.botonsel_10);
        TextView t10 = (TextView) findViewById(R.id.total_10);
        titulo10.setTypeface(face);
        titulo10_1.setTypeface(face);
        titulo10_2.setTypeface(face);
        titulo10_3.setTypeface(face);
        titulo10_4.setTypeface(face);
        b10.setTypeface(face);
        t10.setTypeface(face);
        titulo10_1.setText("- Precio: "+e10_1+"€");
        titulo10_3.setText("- Ingresos: +"+e10_2+"€");
        titulo10_2.setText("- Resistencia: "+e10_4);
        t10.setText("" + e10_3);





        //atenúa el botón al pulsarlo y lo restaura al soltarlo si no tiene cuenta atrás visible
        final View.OnTouchListener cambiocolor=new View.OnTouchListener() {

            // Dims on press, leaves the alpha alone while the finger moves, and decides on release
            // or cancel whether to undim.
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Builds the countdown label id from the button tag, e.g. tag "3" gives
                        // "titulo3_4". Every button using this listener needs a tag that names an
                        // existing label. A null tag throws on toString(). An unknown name makes
                        // getIdentifier return 0 and findViewById return null, so getVisibility()
                        // throws.
                        TextView titulo = (TextView) findViewById(getResources().getIdentifier("titulo" + v.getTag().toString() + "_4", "id", contexto.getPackageName()));
                        // Full alpha is restored only when no countdown is showing, so a button
                        // stays dimmed for as long as its wait lasts.
                        if(titulo.getVisibility()==View.GONE){
                            v.setAlpha(1);
                        }

                }
                // Returning false leaves the event unconsumed, so the button's own click handling
                // still runs.
                return false;

            }

        };

        // One listener serves all ten buttons and tells them apart only by each view's tag.
        b1.setOnTouchListener(cambiocolor);
        b2.setOnTouchListener(cambiocolor);
        b3.setOnTouchListener(cambiocolor);
        b4.setOnTouchListener(cambiocolor);
        b5.setOnTouchListener(cambiocolor);
        b6.setOnTouchListener(cambiocolor);
        b7.setOnTouchListener(cambiocolor);
        b8.setOnTouchListener(cambiocolor);
        b9.setOnTouchListener(cambiocolor);
        b10.setOnTouchListener(cambiocolor);

//comprobamos que plantilla tiene mostrar
        if(tutorial.equals("0")){
            // Tutorial stages: "0" shows only building 1. "1", "2", "3" and "5" each show one more
            // building, disable and dim the earlier buttons, and give the newest one the amorverde
            // background. No branch handles "4", so "4" and any other value leave all ten blocks
            // visible and every button enabled. A null tutorial throws on equals.
            LinearLayout bloqueEdificios2=(LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout bloqueEdificios3=(LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios2.setVisibility(View.GONE);
            bloqueEdificios3.setVisibility(View.GONE);
            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("1")){
            // This block runs before the countdown loop. A countdown that reaches zero later sets
            // its button back to alpha 1 even if it was dimmed here, but setClickable(false) is
            // not undone.
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios3=(LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios3.setVisibility(View.GONE);
            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("2")){
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setBackgroundResource(R.drawable.amorverde);

            LinearLayout bloqueEdificios4=(LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios4.setVisibility(View.GONE);
            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("3")){
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setClickable(false);
            b3.setAlpha(0.4f);
            b4.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios5=(LinearLayout) findViewById(R.id.bloqueEdificios5);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios5.setVisibility(View.GONE);
            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }else if(tutorial.equals("5")){
            b1.setClickable(false);
            b1.setAlpha(0.4f);
            b2.setClickable(false);
            b2.setAlpha(0.4f);
            b3.setClickable(false);
            b3.setAlpha(0.4f);
            b4.setClickable(false);
            b4.setAlpha(0.4f);
            b5.setBackgroundResource(R.drawable.amorverde);
            LinearLayout bloqueEdificios6=(LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout bloqueEdificios7=(LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout bloqueEdificios8=(LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout bloqueEdificios9=(LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout bloqueEdificios10=(LinearLayout) findViewById(R.id.bloqueEdificios10);

            bloqueEdificios6.setVisibility(View.GONE);
            bloqueEdificios7.setVisibility(View.GONE);
            bloqueEdificios8.setVisibility(View.GONE);
            bloqueEdificios9.setVisibility(View.GONE);
            bloqueEdificios10.setVisibility(View.GONE);
        }



    //recorremos las horas de espera de cada edificio; si no es 0 se atenúa su botón y se muestra una cuenta atrás
        try {
            // horas must be JSON array text. If it fails to parse, no countdown is set up for any
            // building.
            JSONArray recorridoJSON = new JSONArray(horas);
            for (int i = 0; i < recorridoJSON.length(); i++) {

                // The cast throws ClassCastException if an element is not a JSON object, and that
                // is not caught here.
                JSONObject recorrido2 = (JSONObject) recorridoJSON.get(i);
                // Element i must be an object keyed "hora"+(i+1): index 0 reads "hora1" and index
                // 9 reads "hora10". A missing key throws JSONException and ends the whole loop,
                // but timers already started for earlier buildings keep running.
                final String hora = recorrido2.getString("hora"+(i+1));

                // Only indexes 0 to 9 have a case, so extra array elements are read and ignored.
                // With fewer than ten elements, the remaining buildings get no timer and their
                // static fields stay as they were.
                switch (i) {
                    case 0:
                        // This compares the text, not the number, so any value other than exactly
                        // "0" dims the button and shows the label.
                        if(!hora.equals("0")){
                            titulo1_4.setVisibility(View.VISIBLE);
                            // Cleared so the label shows nothing until the first tick fills it in.
                            titulo1_4.setText("");
                            b1.setAlpha(0.4f);
                        }
                        // The countdown state lives in static fields of PortadaActivity, not in
                        // this view. parseInt throws NumberFormatException on a non-integer value,
                        // and the JSONException handler below does not catch it. A "0" value still
                        // starts the timer: its first tick sets hora1 to -1 and hides the label.
                        PortadaActivity.hora1=Integer.parseInt(hora);
                        // new Handler() binds to the Looper of the calling thread. This method
                        // must therefore run on a thread with a Looper, normally the UI thread,
                        // which is also where the runnable touches the views.
                        PortadaActivity.h1 = new Handler();
                        Runnable r = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                // The count is decremented before it is shown, so the first tick,
                                // about 1 ms after posting, already shows one less than the value
                                // in horas. For "hora1":"90" the label shows
                                // Utils.timeCalculate(89), and a second later
                                // Utils.timeCalculate(88).
                                PortadaActivity.hora1=PortadaActivity.hora1-1;
                                titulo1_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora1));
                                if(PortadaActivity.hora1<1){
                                    titulo1_4.setVisibility(View.GONE);
                                    b1.setAlpha(1f);
                                }
                                // Reposting is unconditional, so this loop never stops on its own.
                                // Once hora1 drops below 1 it keeps going negative, and every tick
                                // hides the label again and resets the alpha. The runnable reads
                                // PortadaActivity.h1 on every tick, so it posts to whichever
                                // handler that static field holds at that moment.
                                PortadaActivity.h1.postDelayed(this, 1000);
                            }
                        };
                        // A 1 ms delay makes the first tick run almost at once instead of a second
                        // later.
                        PortadaActivity.h1.postDelayed(r, 1);


                        break;
                    case 1:

                        if(!hora.equals("0")){
                            titulo2_4.setVisibility(View.VISIBLE);
                            titulo2_4.setText("");
                            b2.setAlpha(0.4f);
                        }
                        PortadaActivity.hora2=Integer.parseInt(hora);
                        PortadaActivity.h2 = new Handler();
                        Runnable r2 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora2=PortadaActivity.hora2-1;
                                titulo2_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora2));
                                if(PortadaActivity.hora2<1){
                                    titulo2_4.setVisibility(View.GONE);
                                    b2.setAlpha(1f);
                                }
                                PortadaActivity.h2.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h2.postDelayed(r2, 1);


                        break;
                    case 2:
                        if(!hora.equals("0")){
                            titulo3_4.setVisibility(View.VISIBLE);
                            titulo3_4.setText("");
                            b3.setAlpha(0.4f);
                        }
                        PortadaActivity.hora3=Integer.parseInt(hora);
                        PortadaActivity.h3 = new Handler();
                        Runnable r3 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora3=PortadaActivity.hora3-1;
                                titulo3_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora3));
                                if(PortadaActivity.hora3<1){
                                    titulo3_4.setVisibility(View.GONE);
                                    b3.setAlpha(1f);
                                }
                                PortadaActivity.h3.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h3.postDelayed(r3, 1);


                        break;
                    case 3:
                        if(!hora.equals("0")){
                            titulo4_4.setVisibility(View.VISIBLE);
                            titulo4_4.setText("");
                            b4.setAlpha(0.4f);
                        }
                        PortadaActivity.hora4=Integer.parseInt(hora);
                        PortadaActivity.h4 = new Handler();
                        Runnable r4 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora4=PortadaActivity.hora4-1;
                                titulo4_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora4));
                                if(PortadaActivity.hora4<1){
                                    titulo4_4.setVisibility(View.GONE);
                                    b4.setAlpha(1f);
                                }
                                PortadaActivity.h4.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h4.postDelayed(r4, 1);


                        break;
                    case 4:
                        if(!hora.equals("0")){
                            titulo5_4.setVisibility(View.VISIBLE);
                            titulo5_4.setText("");
                            b5.setAlpha(0.4f);
                        }
                        PortadaActivity.hora5=Integer.parseInt(hora);
                        PortadaActivity.h5 = new Handler();
                        Runnable r5 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora5=PortadaActivity.hora5-1;
                                titulo5_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora5));
                                if(PortadaActivity.hora5<1){
                                    titulo5_4.setVisibility(View.GONE);
                                    b5.setAlpha(1f);
                                }
                                PortadaActivity.h5.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h5.postDelayed(r5, 1);


                        break;
                    case 5:

                        if(!hora.equals("0")){
                            titulo6_4.setVisibility(View.VISIBLE);
                            titulo6_4.setText("");
                            b6.setAlpha(0.4f);
                        }
                        PortadaActivity.hora6=Integer.parseInt(hora);
                        PortadaActivity.h6 = new Handler();
                        Runnable r6 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora6=PortadaActivity.hora6-1;
                                titulo6_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora6));
                                if(PortadaActivity.hora6<1){
                                    titulo6_4.setVisibility(View.GONE);
                                    b6.setAlpha(1f);
                                }
                                PortadaActivity.h6.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h6.postDelayed(r6, 1);


                        break;
                    case 6:

                        if(!hora.equals("0")){
                            titulo7_4.setVisibility(View.VISIBLE);
                            titulo7_4.setText("");
                            b7.setAlpha(0.4f);
                        }
                        PortadaActivity.hora7=Integer.parseInt(hora);
                        PortadaActivity.h7 = new Handler();
                        Runnable r7 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora7=PortadaActivity.hora7-1;
                                titulo7_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora7));
                                if(PortadaActivity.hora7<1){
                                    titulo7_4.setVisibility(View.GONE);
                                    b7.setAlpha(1f);
                                }
                                PortadaActivity.h7.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h7.postDelayed(r7, 1);


                        break;
                    case 7:

                        if(!hora.equals("0")){
                            titulo8_4.setVisibility(View.VISIBLE);
                            titulo8_4.setText("");
                            b8.setAlpha(0.4f);
                        }
                        PortadaActivity.hora8=Integer.parseInt(hora);
                        PortadaActivity.h8 = new Handler();
                        Runnable r8 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora8=PortadaActivity.hora8-1;
                                titulo8_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora8));
                                if(PortadaActivity.hora8<1){
                                    titulo8_4.setVisibility(View.GONE);
                                    b8.setAlpha(1f);
                                }
                                PortadaActivity.h8.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h8.postDelayed(r8, 1);


                        break;
                    case 8:

                        if(!hora.equals("0")){
                            titulo9_4.setVisibility(View.VISIBLE);
                            titulo9_4.setText("");
                            b9.setAlpha(0.4f);
                        }
                        PortadaActivity.hora9=Integer.parseInt(hora);
                        PortadaActivity.h9 = new Handler();
                        Runnable r9 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora9=PortadaActivity.hora9-1;
                                titulo9_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora9));
                                if(PortadaActivity.hora9<1){
                                    titulo9_4.setVisibility(View.GONE);
                                    b9.setAlpha(1f);
                                }
                                PortadaActivity.h9.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h9.postDelayed(r9, 1);


                        break;
                    case 9:

                        if(!hora.equals("0")){
                            titulo10_4.setVisibility(View.VISIBLE);
                            titulo10_4.setText("");
                            b10.setAlpha(0.4f);
                        }
                        PortadaActivity.hora10=Integer.parseInt(hora);
                        PortadaActivity.h10 = new Handler();
                        Runnable r10 = new Runnable() {
                            @SuppressLint("NewApi")
                            public void run() {
                                PortadaActivity.hora10=PortadaActivity.hora10-1;
                                titulo10_4.setText("Próximo en "+Utils.timeCalculate(PortadaActivity.hora10));
                                if(PortadaActivity.hora10<1){
                                    titulo10_4.setVisibility(View.GONE);
                                    b10.setAlpha(1f);
                                }
                                PortadaActivity.h10.postDelayed(this, 1000);
                            }
                        };
                        PortadaActivity.h10.postDelayed(r10, 1);

                        break;


                }

            }
        } catch (JSONException e) {
            // Only JSON errors are caught and logged here. A value parseInt rejects or a
            // non-object element escapes this method.
            e.printStackTrace();
        }




    }


}
