package renmera.com;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.DecimalFormat;

/**
 * Layout holding numbered sections, each a title, three text lines and a "botonsel" button. Both
 * setters find these children by id inside this view, so the matching layout must already be
 * inflated into it.
 */
public class viewPlantilla extends RelativeLayout
{
    /**
     * Used only to reach the assets when loading the font. It must be set before either setter is
     * called.
     */
    private Context contexto;

    /**
     * Each pwN argument drives slot N. The exact string "0" means inactive and leaves the slot as
     * the layout defines it. Any other value marks the slot active. A null argument throws a
     * NullPointerException at its equals check.
     */
    public void setPowerUps(String pw1, String pw2, String pw3, String pw4, String pw5, String pw6, String pw7, String pw8)
    {
        // The font is loaded from assets on every call and applied to each text view in the
        // section. A missing asset file makes this throw before any view is touched.
        final Typeface fuente = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloHeader = (TextView) findViewById(R.id.tituloSeccion);
        tituloHeader.setTypeface(fuente);

        // PW1
        TextView tituloPW = (TextView) findViewById(R.id.titulo1);
        TextView tituloPW_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView tituloPW_2 = (TextView) findViewById(R.id.titulo1_2);
        TextView tituloPW_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView botonPW = (TextView) findViewById(R.id.botonsel_1);

        tituloPW.setTypeface(fuente);
        tituloPW_1.setTypeface(fuente);
        tituloPW_2.setTypeface(fuente);
        tituloPW_3.setTypeface(fuente);
        botonPW.setTypeface(fuente);


        // Only the active case writes to the views, and nothing here resets them. A slot already
        // shown as active stays "Activado" if this is called again with "0" for it.
        if ( !pw1.equals("0"))
        {

            // The value is appended verbatim, so whatever format the caller passes, for example a
            // date string, is exactly what the user sees.
            tituloPW_2.setText("- Activo hasta: " + pw1);
            tituloPW_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW.setText("Activado");
            botonPW.setBackgroundResource(R.drawable.amorverde);

        }

        // PW2
        TextView titulo2PW = (TextView) findViewById(R.id.titulo2);
        TextView tituloPW2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView tituloPW2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView tituloPW2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView botonPW2 = (TextView) findViewById(R.id.botonsel_2);

        titulo2PW.setTypeface(fuente);
        tituloPW2_1.setTypeface(fuente);
        tituloPW2_2.setTypeface(fuente);
        tituloPW2_3.setTypeface(fuente);
        botonPW2.setTypeface(fuente);


        if ( !pw2.equals("0") )
        {

            tituloPW2_2.setText("- Activo hasta: " + pw2);
            tituloPW2_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW2.setText("Activado");
            botonPW2.setBackgroundResource(R.drawable.amorverde);

        }

        // PW3
        TextView titulo3PW = (TextView) findViewById(R.id.titulo3);
        TextView tituloPW3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView tituloPW3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView tituloPW3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView botonPW3 = (TextView) findViewById(R.id.botonsel_3);

        titulo3PW.setTypeface(fuente);
        tituloPW3_1.setTypeface(fuente);
        tituloPW3_2.setTypeface(fuente);
        tituloPW3_3.setTypeface(fuente);
        botonPW3.setTypeface(fuente);


        if ( !pw3.equals("0") )
        {

            tituloPW3_2.setText("- Activo hasta: " + pw3);
            tituloPW3_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW3.setText("Activado");
            botonPW3.setBackgroundResource(R.drawable.amorverde);


        }


        // PW4
        TextView titulo4PW = (TextView) findViewById(R.id.titulo4);
        TextView tituloPW4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView tituloPW4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView tituloPW4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView botonPW4 = (TextView) findViewById(R.id.botonsel_4);

        titulo4PW.setTypeface(fuente);
        tituloPW4_1.setTypeface(fuente);
        tituloPW4_2.setTypeface(fuente);
        tituloPW4_3.setTypeface(fuente);
        botonPW4.setTypeface(fuente);


        if ( !pw4.equals("0") )
        {


            tituloPW4_2.setText("- Activo hasta: " + pw4);
            tituloPW4_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW4.setText("Activado");
            botonPW4.setBackgroundResource(R.drawable.amorverde);


        }


        // PW5
        TextView titulo5PW = (TextView) findViewById(R.id.titulo5);
        TextView tituloPW5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView tituloPW5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView tituloPW5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView botonPW5 = (TextView) findViewById(R.id.botonsel_5);

        titulo5PW.setTypeface(fuente);
        tituloPW5_1.setTypeface(fuente);
        tituloPW5_2.setTypeface(fuente);
        tituloPW5_3.setTypeface(fuente);
        botonPW5.setTypeface(fuente);


        if ( !pw5.equals("0") )
        {

            // Slots 5 and 7 show fixed text, so for them the value only matters as "0" or not "0".
            tituloPW5_2.setText("- ¡PowerUp Activo!");
            tituloPW5_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW5.setText("Activado");
            botonPW5.setBackgroundResource(R.drawable.amorverde);

        }


        // PW6
        TextView titulo6PW = (TextView) findViewById(R.id.titulo6);
        TextView tituloPW6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView tituloPW6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView tituloPW6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView botonPW6 = (TextView) findViewById(R.id.botonsel_6);

        titulo6PW.setTypeface(fuente);
        tituloPW6_1.setTypeface(fuente);
        tituloPW6_2.setTypeface(fuente);
        tituloPW6_3.setTypeface(fuente);
        botonPW6.setTypeface(fuente);


        if ( !pw6.equals("0") )
        {

            tituloPW6_2.setText("- Activo hasta: " + pw6);
            tituloPW6_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW6.setText("Activado");
            botonPW6.setBackgroundResource(R.drawable.amorverde);

        }


        // PW7
        TextView titulo7PW = (TextView) findViewById(R.id.titulo7);
        TextView tituloPW7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView tituloPW7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView tituloPW7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView botonPW7 = (TextView) findViewById(R.id.botonsel_7);

        titulo7PW.setTypeface(fuente);
        tituloPW7_1.setTypeface(fuente);
        tituloPW7_2.setTypeface(fuente);
        tituloPW7_3.setTypeface(fuente);
        botonPW7.setTypeface(fuente);


        if ( !pw7.equals("0") )
        {


            tituloPW7_2.setText("- ¡PowerUp Activo!");
            tituloPW7_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW7.setText("Activado");
            botonPW7.setBackgroundResource(R.drawable.amorverde);


        }

        // PW8
        TextView titulo8PW = (TextView) findViewById(R.id.titulo8);
        TextView tituloPW8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView tituloPW8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView tituloPW8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView botonPW8 = (TextView) findViewById(R.id.botonsel_8);

        titulo8PW.setTypeface(fuente);
        tituloPW8_1.setTypeface(fuente);
        tituloPW8_2.setTypeface(fuente);
        tituloPW8_3.setTypeface(fuente);
        botonPW8.setTypeface(fuente);

        if ( !pw8.equals("0") )
        {
            tituloPW8_2.setText("- Activo hasta: "+pw8);
            tituloPW8_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW8.setText("Activado");
            botonPW8.setBackgroundResource(R.drawable.amorverde);

        }


        //--------
        // Cambio de color por el toque

        View.OnTouchListener cambiocolor = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The listener reads only the view passed in. This is why one instance can be
                // shared by every button.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The button is dimmed to 40% opacity while the finger is down, as pressed
                        // feedback.
                        v.setAlpha(0.4f);
                        break;

                    case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL restores full opacity along with ACTION_UP. Without it, a
                    // gesture taken over by a parent, such as a scroll, would leave the button
                    // dimmed.
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }

                // Returning false leaves the event unconsumed, so click handling set elsewhere on
                // the button still runs.
                return false;
            }
        };

        botonPW.setOnTouchListener(cambiocolor);

        botonPW2.setOnTouchListener(cambiocolor);

        botonPW3.setOnTouchListener(cambiocolor);

        botonPW4.setOnTouchListener(cambiocolor);

        botonPW5.setOnTouchListener(cambiocolor);

        botonPW6.setOnTouchListener(cambiocolor);

        botonPW7.setOnTouchListener(cambiocolor);

        botonPW8.setOnTouchListener(cambiocolor);


    }

    /**
     * Parameters map to slots out of order: b1 drives slot 2, b2 slot 3, b12 slot 4, b3 slot 5, b4
     * slot 6, b6 slot 9 and b11 slot 10, while b5 is a price for slot 8. Slots 1 and 7 get only
     * the font and the touch effect. A null String argument, a null b5 or a null tutorial throws a
     * NullPointerException.
     */
    public void setTienda(String b1, String b2, String b3, String b4, Integer b5, String b6, String b11, String b12, String tutorial)
    {
        final Typeface fuente = Typeface.createFromAsset(contexto.getAssets(), "fuentes/roboto.ttf");

        TextView tituloHeader = (TextView) findViewById(R.id.tituloSeccion);
        tituloHeader.setTypeface(fuente);

        // PW1
        TextView tituloPW = (TextView) findViewById(R.id.titulo1);
        // Slot 1 has no "_2" status line in this view, because nothing here marks it active.
        TextView tituloPW_1 = (TextView) findViewById(R.id.titulo1_1);
        TextView tituloPW_3 = (TextView) findViewById(R.id.titulo1_3);
        TextView botonPW = (TextView) findViewById(R.id.botonsel_1);

        tituloPW.setTypeface(fuente);
        tituloPW_1.setTypeface(fuente);
        tituloPW_3.setTypeface(fuente);
        botonPW.setTypeface(fuente);

        // PW2
        TextView tituloPW2 = (TextView) findViewById(R.id.titulo2);
        TextView tituloPW2_1 = (TextView) findViewById(R.id.titulo2_1);
        TextView tituloPW2_2 = (TextView) findViewById(R.id.titulo2_2);
        TextView tituloPW2_3 = (TextView) findViewById(R.id.titulo2_3);
        TextView botonPW2 = (TextView) findViewById(R.id.botonsel_2);

        tituloPW2.setTypeface(fuente);
        tituloPW2_1.setTypeface(fuente);
        tituloPW2_2.setTypeface(fuente);
        tituloPW2_3.setTypeface(fuente);
        botonPW2.setTypeface(fuente);


        // Same rule as in setPowerUps: "0" means inactive, and any other value is shown as the end
        // of the active period.
        if ( !b1.equals("0") )
        {
            tituloPW2_2.setText("- Activo hasta: "+b1);
            tituloPW2_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW2.setText("Activado");
            botonPW2.setBackgroundResource(R.drawable.amorverde);

        }

        // PW3
        TextView tituloPW3 = (TextView) findViewById(R.id.titulo3);
        TextView tituloPW3_1 = (TextView) findViewById(R.id.titulo3_1);
        TextView tituloPW3_2 = (TextView) findViewById(R.id.titulo3_2);
        TextView tituloPW3_3 = (TextView) findViewById(R.id.titulo3_3);
        TextView botonPW3 = (TextView) findViewById(R.id.botonsel_3);

        tituloPW3.setTypeface(fuente);
        tituloPW3_1.setTypeface(fuente);
        tituloPW3_2.setTypeface(fuente);
        tituloPW3_3.setTypeface(fuente);
        botonPW3.setTypeface(fuente);


        // b2, b3 and b4 act only as flags. Any value other than "0" shows the fixed "forever"
        // text.
        if ( !b2.equals("0") )
        {
            tituloPW3_2.setText("- ¡Activo para Siempre!");
            tituloPW3_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW3.setText("Activado");
            botonPW3.setBackgroundResource(R.drawable.amorverde);


        }


        // PW4
        TextView tituloPW4 = (TextView) findViewById(R.id.titulo4);
        TextView tituloPW4_1 = (TextView) findViewById(R.id.titulo4_1);
        TextView tituloPW4_2 = (TextView) findViewById(R.id.titulo4_2);
        TextView tituloPW4_3 = (TextView) findViewById(R.id.titulo4_3);
        TextView botonPW4 = (TextView) findViewById(R.id.botonsel_4);

        tituloPW4.setTypeface(fuente);
        tituloPW4_1.setTypeface(fuente);
        tituloPW4_2.setTypeface(fuente);
        tituloPW4_3.setTypeface(fuente);
        botonPW4.setTypeface(fuente);


        // Slot 4 is driven by b12, not b4, and shows its own fixed text when active.
        if ( !b12.equals("0") )
        {


            tituloPW4_2.setText("- Casino funcionando");
            tituloPW4_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW4.setText("Activado");
            botonPW4.setBackgroundResource(R.drawable.amorverde);


        }


        // PW5
        TextView tituloPW5 = (TextView) findViewById(R.id.titulo5);
        TextView tituloPW5_1 = (TextView) findViewById(R.id.titulo5_1);
        TextView tituloPW5_2 = (TextView) findViewById(R.id.titulo5_2);
        TextView tituloPW5_3 = (TextView) findViewById(R.id.titulo5_3);
        TextView botonPW5 = (TextView) findViewById(R.id.botonsel_5);

        tituloPW5.setTypeface(fuente);
        tituloPW5_1.setTypeface(fuente);
        tituloPW5_2.setTypeface(fuente);
        tituloPW5_3.setTypeface(fuente);
        botonPW5.setTypeface(fuente);


        if ( !b3.equals("0") )
        {

            tituloPW5_2.setText("- ¡Activo para Siempre!");
            tituloPW5_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW5.setText("Activado");
            botonPW5.setBackgroundResource(R.drawable.amorverde);

        }


        // PW6
        TextView tituloPW6 = (TextView) findViewById(R.id.titulo6);
        TextView tituloPW6_1 = (TextView) findViewById(R.id.titulo6_1);
        TextView tituloPW6_2 = (TextView) findViewById(R.id.titulo6_2);
        TextView tituloPW6_3 = (TextView) findViewById(R.id.titulo6_3);
        TextView botonPW6 = (TextView) findViewById(R.id.botonsel_6);

        tituloPW6.setTypeface(fuente);
        tituloPW6_1.setTypeface(fuente);
        tituloPW6_2.setTypeface(fuente);
        tituloPW6_3.setTypeface(fuente);
        botonPW6.setTypeface(fuente);


        if ( !b4.equals("0") )
        {

            tituloPW6_2.setText("- ¡Activo para Siempre!");
            tituloPW6_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW6.setText("Activado");
            botonPW6.setBackgroundResource(R.drawable.amorverde);


        }


        // PW7
        TextView tituloPW7 = (TextView) findViewById(R.id.titulo7);
        TextView tituloPW7_1 = (TextView) findViewById(R.id.titulo7_1);
        TextView tituloPW7_2 = (TextView) findViewById(R.id.titulo7_2);
        TextView tituloPW7_3 = (TextView) findViewById(R.id.titulo7_3);
        TextView botonPW7 = (TextView) findViewById(R.id.botonsel_7);

        // Slot 7 has no state parameter, so only its font and touch effect are set.
        tituloPW7.setTypeface(fuente);
        tituloPW7_1.setTypeface(fuente);
        tituloPW7_2.setTypeface(fuente);
        tituloPW7_3.setTypeface(fuente);
        botonPW7.setTypeface(fuente);

        // PW8
        TextView tituloPW8 = (TextView) findViewById(R.id.titulo8);
        TextView tituloPW8_1 = (TextView) findViewById(R.id.titulo8_1);
        TextView tituloPW8_2 = (TextView) findViewById(R.id.titulo8_2);
        TextView tituloPW8_3 = (TextView) findViewById(R.id.titulo8_3);
        TextView botonPW8 = (TextView) findViewById(R.id.botonsel_8);

        tituloPW8.setTypeface(fuente);
        tituloPW8_1.setTypeface(fuente);
        tituloPW8_2.setTypeface(fuente);
        tituloPW8_3.setTypeface(fuente);
        botonPW8.setTypeface(fuente);

        // A price is written only when b5 is above zero. For 0 or a negative amount the slot 8
        // text stays as the layout defines it. A null b5 throws here while unboxing.
        if ( b5 > 0 )
        {

            // The grouping separator comes from the default locale. For example, 12500 becomes
            // "12,500" with English symbols and "12.500" with Spanish ones.
            DecimalFormat formato1 = new DecimalFormat("#,###");

            // This overwrites the first detail line of slot 8, not the "_2" status line that the
            // other slots use.
            tituloPW8_1.setText("- Precio: "+formato1.format(b5)+" Diamantes");


        }


        // PW9
        TextView tituloPW9 = (TextView) findViewById(R.id.titulo9);
        TextView tituloPW9_1 = (TextView) findViewById(R.id.titulo9_1);
        TextView tituloPW9_2 = (TextView) findViewById(R.id.titulo9_2);
        TextView tituloPW9_3 = (TextView) findViewById(R.id.titulo9_3);
        TextView botonPW9 = (TextView) findViewById(R.id.botonsel_9);

        tituloPW9.setTypeface(fuente);
        tituloPW9_1.setTypeface(fuente);
        tituloPW9_2.setTypeface(fuente);
        tituloPW9_3.setTypeface(fuente);
        botonPW9.setTypeface(fuente);


        // b6 goes to slot 9 and b11 to slot 10, each shown with its value appended as in slot 2.
        if ( !b6.equals("0") )
        {

            tituloPW9_2.setText("- Activo hasta: " + b6);
            tituloPW9_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW9.setText("Activado");
            botonPW9.setBackgroundResource(R.drawable.amorverde);


        }

        // PW10
        TextView tituloPW10 = (TextView) findViewById(R.id.titulo10);
        TextView tituloPW10_1 = (TextView) findViewById(R.id.titulo10_1);
        TextView tituloPW10_2 = (TextView) findViewById(R.id.titulo10_2);
        TextView tituloPW10_3 = (TextView) findViewById(R.id.titulo10_3);
        TextView botonPW10 = (TextView) findViewById(R.id.botonsel_10);

        tituloPW10.setTypeface(fuente);
        tituloPW10_1.setTypeface(fuente);
        tituloPW10_2.setTypeface(fuente);
        tituloPW10_3.setTypeface(fuente);
        botonPW10.setTypeface(fuente);


        if ( !b11.equals("0") )
        {

            tituloPW10_2.setText("- Activo hasta: " + b11);
            tituloPW10_2.setTextColor(getResources().getColor(R.color.amarillo));

            botonPW10.setText("Activado");
            botonPW10.setBackgroundResource(R.drawable.amorverde);


        }


        //--------
        // Cambio de color por el toque

        View.OnTouchListener cambiocolor = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.4f);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }

                return false;
            }
        };

        // Ten buttons share the listener here, against eight in setPowerUps, because this view has
        // ten slots.
        botonPW.setOnTouchListener(cambiocolor);

        botonPW2.setOnTouchListener(cambiocolor);

        botonPW3.setOnTouchListener(cambiocolor);

        botonPW4.setOnTouchListener(cambiocolor);

        botonPW5.setOnTouchListener(cambiocolor);

        botonPW6.setOnTouchListener(cambiocolor);

        botonPW7.setOnTouchListener(cambiocolor);

        botonPW8.setOnTouchListener(cambiocolor);

        botonPW9.setOnTouchListener(cambiocolor);

        botonPW10.setOnTouchListener(cambiocolor);


        // Durante los pasos "8" y "9" del tutorial se ocultan los demás edificios

        if (tutorial.equals("8"))
        {


            // In tutorial step "8" every building block except number 5 is hidden. Hidden blocks
            // are only ever set to GONE here, so a later call with another step does not bring
            // them back on this view.
            LinearLayout e1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
            LinearLayout e2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout e3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout e4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout e6 = (LinearLayout) findViewById(R.id.bloqueEdificios6);
            LinearLayout e7 = (LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout e8 = (LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout e9 = (LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout e10 = (LinearLayout) findViewById(R.id.bloqueEdificios10);


            e1.setVisibility(View.GONE);
            e2.setVisibility(View.GONE);
            e3.setVisibility(View.GONE);
            e4.setVisibility(View.GONE);
            e6.setVisibility(View.GONE);
            e7.setVisibility(View.GONE);
            e8.setVisibility(View.GONE);
            e9.setVisibility(View.GONE);
            e10.setVisibility(View.GONE);

        }

        if (tutorial.equals("9"))
        {


            // Step "9" hides the same set as step "8" but keeps block 6 visible as well, so blocks
            // 5 and 6 remain.
            LinearLayout e1 = (LinearLayout) findViewById(R.id.bloqueEdificios1);
            LinearLayout e2 = (LinearLayout) findViewById(R.id.bloqueEdificios2);
            LinearLayout e3 = (LinearLayout) findViewById(R.id.bloqueEdificios3);
            LinearLayout e4 = (LinearLayout) findViewById(R.id.bloqueEdificios4);
            LinearLayout e7 = (LinearLayout) findViewById(R.id.bloqueEdificios7);
            LinearLayout e8 = (LinearLayout) findViewById(R.id.bloqueEdificios8);
            LinearLayout e9 = (LinearLayout) findViewById(R.id.bloqueEdificios9);
            LinearLayout e10 = (LinearLayout) findViewById(R.id.bloqueEdificios10);


            e1.setVisibility(View.GONE);
            e2.setVisibility(View.GONE);
            e3.setVisibility(View.GONE);
            e4.setVisibility(View.GONE);
            e7.setVisibility(View.GONE);
            e8.setVisibility(View.GONE);
            e9.setVisibility(View.GONE);
            e10.setVisibility(View.GONE);

        }

    }

}
