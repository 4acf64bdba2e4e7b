/*
 * Builds the game's screens by fetching data from the server and turning it into template views
 * inside the shared container PortadaActivity.view1. Almost every montar method follows the same
 * path. It makes a GET request carrying PortadaActivity.idusuario and PortadaActivity.token and
 * returns at once. In the callback it reads the first object of the JSON array reply and checks
 * its "error" field. An empty value builds and appends viewPlantilla instances, and "error" shows
 * a toast. Every path that finishes without an exception hides PortadaActivity.loader and clears
 * PortadaActivity.loading. Some methods empty view1 before requesting, while the rest only append,
 * so clearing is up to the caller.
 */
package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Activity, but nothing here uses it as one. Every view and toast is built from the stored
 * contexto, and all screen state lives in static fields of PortadaActivity, which the callbacks
 * read and write directly.
 */
public class picasso extends Activity {
    /**
     * The context handed to every viewPlantilla and Toast made here. It is set once in the
     * constructor and never replaced, so it must outlive any request still in flight.
     */
    private Context contexto;

    /**
     * Only stores the context. No request starts until one of the montar methods is called.
     */
    public picasso(Context appContext){
        contexto = appContext;
    }

    /**
     * Appends one page of the conversation list. It adds a header, then one row per chat, then an
     * optional next-page row, then a closing row. pag is a zero-based page number passed as text.
     * It is sent as is and later parsed with Integer.parseInt, so it must be numeric. Otherwise a
     * NumberFormatException escapes the callback, which only catches JSONException. This method
     * never empties view1, so a caller that wants a fresh list must clear it first.
     */
    public void montarMensajero(final String pag){
        AsyncHttpClient client = new AsyncHttpClient();
        // The identity and token are read from PortadaActivity's static fields when the URL is
        // built. They must already hold the logged-in values, since nothing here checks them.
        String urlDestino = "https://www.game-server.example/podemos/mensajero.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token+"&pag="+pag;
        // The request is asynchronous. montarMensajero returns before any view exists, and all UI
        // work below happens when the reply arrives.
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    // Every endpoint answers with an array whose element 0 carries the whole
                    // payload. An empty array makes get(0) throw JSONException, which lands in the
                    // outer catch below.
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // The server signals success with an empty "error" string. Any value other
                    // than "" or "error" builds nothing and shows nothing, but still reaches the
                    // loader reset.
                    if (respuesta.equals("")){
                        // "chats" holds a JSON array encoded inside a string. It is read as text
                        // here and parsed separately below.
                        String chats = recorrido.getString("chats");
                        // Total page count, compared against pag below to decide whether a further
                        // page exists.
                        Integer paginas = recorrido.getInt("paginas");

                        // The header template gets an empty title plus the current page text.
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"10");
                        viewContenido.setMensajero("",pag);
                        PortadaActivity.view1.addView(viewContenido);

                        try
                        {
                            // Parsing happens in its own try. A malformed chats string or a bad
                            // row stops only the row loop, and the header, the paging row and the
                            // footer are still added.
                            JSONArray jsonArray = new JSONArray(chats);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String imagen = recorrido2.getString("imagen");
                                String nombre = recorrido2.getString("nombre");
                                String fecha = recorrido2.getString("fecha");
                                String leido = recorrido2.getString("leido");
                                String idu2 = recorrido2.getString("idu2");
                                String block = recorrido2.getString("block");

                                // One row per chat, appended in server order right after the
                                // header.
                                viewPlantilla viewContenido2 = new viewPlantilla(contexto,"100");
                                viewContenido2.setChatUser(imagen,nombre,fecha,idu2,leido,block);
                                PortadaActivity.view1.addView(viewContenido2);
                            }
                        }
                        catch (JSONException e)
                        {
                            // Rows added before the failing entry stay on screen, and processing
                            // continues with the paging check.
                            e.printStackTrace();
                        }

                        // Pages are counted from zero. For example, with paginas = 3, pag "1"
                        // gives 1 < 2 and shows the next-page row, while pag "2" gives 2 < 2,
                        // false, so the last page has none. With paginas = 0 or 1, no page ever
                        // shows it.
                        if (Integer.parseInt(pag) < paginas - 1){
                            viewPlantilla viewContenido3 = new viewPlantilla(contexto,"102");
                            // The row receives the current page number as an int, not the next
                            // one.
                            viewContenido3.setMensajeroPagina(Integer.parseInt(pag));
                            PortadaActivity.view1.addView(viewContenido3);
                        }
                        // This closing row is added on every successful reply, whether or not the
                        // next-page row was shown.
                        viewPlantilla viewContenido3 = new viewPlantilla(contexto,"101");
                        PortadaActivity.view1.addView(viewContenido3);
                    } else if (respuesta.equals("error")){
                        // Error replies on this endpoint carry their text under "msg".
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    // Reset only on this path. If any getString or get above throws, control jumps
                    // to the catch and the loader stays visible with loading still true.
                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    // Only the stack trace is printed. The user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                // A network or HTTP failure shows no toast. It only hides the loader and releases
                // the loading flag, so the screen keeps whatever view1 already held.
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Opens the conversation with one user. It switches the header to chat mode, labels the
     * partner and the block toggle, appends each message, and scrolls to the newest. idu2 and
     * PortadaActivity.idusuario must both be decimal integers. Integer.parseInt throws
     * NumberFormatException before any request is sent otherwise. block is compared with "1" to
     * pick the toggle's image.
     */
    public void montarMensajeroChat(final String idu2,final String nombreUsuario,final String block){
        // Both parses run synchronously in the caller, ahead of the request.
        Integer liga1 = Integer.parseInt(PortadaActivity.idusuario);
        Integer liga2 = Integer.parseInt(idu2);
        // The two ids are summed, so the value is the same from either side of the conversation.
        // For example, user 12 chatting with 30 and user 30 chatting with 12 both get 42. The sum
        // is int arithmetic and wraps past Integer.MAX_VALUE instead of failing.
        final Integer liga = liga1+liga2;

        AsyncHttpClient client = new AsyncHttpClient();
        // superToken is the Utils.MD5 of the summed id wrapped in the fixed "_XX_" markers, for
        // example "_XX_42_XX_". Only this chat request carries this extra parameter.
        String urlDestino = "https://www.game-server.example/podemos/mensajero.action.php?getChat=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token+"&superToken="+Utils.MD5("_XX_"+String.valueOf(liga)+"_XX_");
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        // Shows the chat header and hides hs. These static views are changed only
                        // after a successful reply, so a failed request leaves the previous
                        // layout.
                        PortadaActivity.cabeceraChat.setVisibility(View.VISIBLE);
                        PortadaActivity.hs.setVisibility(View.GONE);
                        String chats = recorrido.getString("chats");
                        // The same hash sent as superToken is stored for later use through
                        // PortadaActivity.idchatToken. It is recomputed here rather than kept from
                        // the URL step.
                        PortadaActivity.idchatToken = Utils.MD5("_XX_"+String.valueOf(liga)+"_XX_");
                        PortadaActivity.inputchat.setVisibility(View.VISIBLE);
                        // Both the send control and the block toggle get the partner id as their
                        // tag. Any code that reads these tags later acts on this conversation's
                        // user.
                        PortadaActivity.botonChat.setTag(idu2);

                        PortadaActivity.nombreChatOnline.setText(nombreUsuario);
                        PortadaActivity.bloqueoDeUsuario.setTag(idu2);
                        // Only the exact string "1" selects the blocked image, and any other
                        // value, including "", shows the unblocked one.
                        if (block.equals("1"))
                            PortadaActivity.bloqueoDeUsuario.setBackgroundResource(R.drawable.block);
                        else
                            PortadaActivity.bloqueoDeUsuario.setBackgroundResource(R.drawable.noblock);
                        try
                        {
                            // As in the conversation list, the messages arrive as a JSON array
                            // encoded in a string. A parse failure here skips only the messages,
                            // and the scroll below still runs.
                            JSONArray jsonArray = new JSONArray(chats);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String idu = recorrido2.getString("idu");
                                String fecha = recorrido2.getString("fecha");
                                String mensaje = recorrido2.getString("mensaje");
                                String conTxt = recorrido2.getString("conTxt");
                                String iconoTxt = recorrido2.getString("iconoTxt");

                                // Messages from the other user use template "111" with their
                                // conTxt and iconoTxt values. Messages from the logged-in user use
                                // "112". The comparison is exact string equality against
                                // idusuario.
                                if (!idu.equals(PortadaActivity.idusuario)) {

                                    viewPlantilla viewContenido = new viewPlantilla(contexto,"111");
                                    viewContenido.setChatConversacion(idu,fecha,mensaje,conTxt,iconoTxt);
                                    PortadaActivity.view1.addView(viewContenido);
                                }
                                else{
                                    viewPlantilla viewContenido = new viewPlantilla(contexto,"112");
                                    // The user's own messages always pass "0" for conTxt and
                                    // iconoTxt, so whatever the server sent in those fields is
                                    // dropped.
                                    viewContenido.setChatConversacion(idu,fecha,mensaje,"0","0");
                                    PortadaActivity.view1.addView(viewContenido);
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // post queues the scroll behind the pending layout of the rows just added.
                        // Calling fullScroll at once would measure the old content height and stop
                        // short of the newest message.
                        PortadaActivity.scroller.post(new Runnable() {
                            @Override
                            public void run() {
                                PortadaActivity.scroller.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    // As in every handler here, a JSON exception before this point leaves loading
                    // stuck at true.
                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Requests the buildings screen and passes 42 string fields straight into one viewPlantilla
     * built with "1". Nothing is parsed or validated here, so each value reaches setEdificios
     * exactly as the server sent it.
     */
    public void montarEdificios(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/edificios.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // All 42 fields are read before "error" is checked. An error reply must still
                    // contain every one of them, or getString throws. That skips both the toast
                    // and the loader reset.
                    String e1_1 = recorrido.getString("e1_1");
                    String e1_2 = recorrido.getString("e1_2");
                    String e1_3 = recorrido.getString("e1_3");
                    String e2_1 = recorrido.getString("e2_1");
                    String e2_2 = recorrido.getString("e2_2");
                    String e2_3 = recorrido.getString("e2_3");
                    String e3_1 = recorrido.getString("e3_1");
                    String e3_2 = recorrido.getString("e3_2");
                    String e3_3 = recorrido.getString("e3_3");
                    String e4_1 = recorrido.getString("e4_1");
                    String e4_2 = recorrido.getString("e4_2");
                    String e4_3 = recorrido.getString("e4_3");
                    String e5_1 = recorrido.getString("e5_1");
                    String e5_2 = recorrido.getString("e5_2");
                    String e5_3 = recorrido.getString("e5_3");
                    String e6_1 = recorrido.getString("e6_1");
                    String e6_2 = recorrido.getString("e6_2");
                    String e6_3 = recorrido.getString("e6_3");
                    String e7_1 = recorrido.getString("e7_1");
                    String e7_2 = recorrido.getString("e7_2");
                    String e7_3 = recorrido.getString("e7_3");
                    String e8_1 = recorrido.getString("e8_1");
                    String e8_2 = recorrido.getString("e8_2");
                    String e8_3 = recorrido.getString("e8_3");
                    String e9_1 = recorrido.getString("e9_1");
                    String e9_2 = recorrido.getString("e9_2");
                    String e9_3 = recorrido.getString("e9_3");
                    String e10_1 = recorrido.getString("e10_1");
                    String e10_2 = recorrido.getString("e10_2");
                    String e10_3 = recorrido.getString("e10_3");
                    String e1_4 = recorrido.getString("e1_4");
                    String e2_4 = recorrido.getString("e2_4");
                    String e3_4 = recorrido.getString("e3_4");
                    String e4_4 = recorrido.getString("e4_4");
                    String e5_4 = recorrido.getString("e5_4");
                    String e6_4 = recorrido.getString("e6_4");
                    String e7_4 = recorrido.getString("e7_4");
                    String e8_4 = recorrido.getString("e8_4");
                    String e9_4 = recorrido.getString("e9_4");
                    String e10_4 = recorrido.getString("e10_4");
                    String horas = recorrido.getString("horas");
                    String tutorial = recorrido.getString("tutorial");
                    if (respuesta.equals("")){
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"1");
                        // The argument order must follow setEdificios' parameter list: the ten
                        // _1/_2/_3 triples, then the ten _4 values, then horas and tutorial. Every
                        // argument is a String, so a swapped pair compiles silently.
                        viewContenido.setEdificios(e1_1,e1_2,e1_3,e2_1,e2_2,e2_3,e3_1,e3_2,e3_3,e4_1,e4_2,e4_3,e5_1,e5_2,e5_3,e6_1,e6_2,e6_3,e7_1,e7_2,e7_3,e8_1,e8_2,e8_3,e9_1,e9_2,e9_3,e10_1,e10_2,e10_3,e1_4,e2_4,e3_4,e4_4,e5_4,e6_4,e7_4,e8_4,e9_4,e10_4,horas,tutorial);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        // The error text key here is "msg", while some other endpoints in this
                        // class use "mensaje".
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Builds the missions screen. It adds the main view, then a "Últimos Sabotajes Realizados"
     * section, then a "Últimos Sabotajes Recibidos" section, each with a title, a column header
     * and history rows, and ends with the closing "101" row. All of it is appended without
     * clearing view1.
     */
    public void montarMisiones(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/misiones.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        String esp = recorrido.getString("esp");
                        String sab = recorrido.getString("sab");
                        // The two second counts are read with getInt. Numeric strings are
                        // accepted, and a fractional value is truncated.
                        Integer espSegundos = recorrido.getInt("espSegundos");
                        String espEnviados = recorrido.getString("espEnviados");
                        String espNombre = recorrido.getString("espNombre");
                        Integer sabSegundos = recorrido.getInt("sabSegundos");
                        String sabEnviados = recorrido.getString("sabEnviados");
                        String sabNombre = recorrido.getString("sabNombre");
                        String sabEdificio = recorrido.getString("sabEdificio");
                        // attin, maxattin, attout and maxattout are passed through as text, with
                        // no arithmetic here.
                        String attin = recorrido.getString("attin");
                        String maxattin = recorrido.getString("maxattin");
                        String attout = recorrido.getString("attout");
                        String maxattout = recorrido.getString("maxattout");
                        String idcola1 = recorrido.getString("idcola1");
                        String idcola2 = recorrido.getString("idcola2");
                        // "realizados" and "recibidos" are JSON arrays encoded as strings. Each
                        // gets its own parse below.
                        String realizados = recorrido.getString("realizados");
                        String recibidos = recorrido.getString("recibidos");


                        viewPlantilla viewContenido = new viewPlantilla(contexto,"5");
                        // Receives everything except the two history lists, which are turned into
                        // separate rows below.
                        viewContenido.setMisiones(esp,sab,espSegundos,espEnviados,espNombre,sabSegundos,sabEnviados,sabNombre,sabEdificio,attin,maxattin,attout,maxattout,idcola1,idcola2);
                        PortadaActivity.view1.addView(viewContenido);

                        viewPlantilla viewContenido1 = new viewPlantilla(contexto,"10");
                        // The "10" template from the conversation list is reused as a section
                        // title. The second argument is fixed at "0", the page slot, which has no
                        // meaning here.
                        viewContenido1.setMensajero("Últimos Sabotajes Realizados","0");
                        PortadaActivity.view1.addView(viewContenido1);

                        viewPlantilla viewContenido111 = new viewPlantilla(contexto,"52");
                        // A header row with no data. It goes before the rows so it sits above them
                        // in view1.
                        viewContenido111.setHistorialMisiones2();
                        PortadaActivity.view1.addView(viewContenido111);

                        // Each history list has its own try. A bad "realizados" list still lets
                        // the "recibidos" section and the footer be built.
                        try{
                            JSONArray jsonArray = new JSONArray(realizados);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String estado = recorrido2.getString("estado");
                                String fecha = recorrido2.getString("fecha");
                                String nombre = recorrido2.getString("nombre");
                                String tipoEdificio = recorrido2.getString("tipoEdificio");
                                String recompensa1 = recorrido2.getString("recompensa1");
                                String recompensa2 = recorrido2.getString("recompensa2");
                                String idu = recorrido2.getString("idu");

                                viewPlantilla viewContenido11 = new viewPlantilla(contexto,"51");
                                // Each row copies seven fields in the same order for both
                                // sections, including the idu of the other party.
                                viewContenido11.setHistorialMisiones(estado,fecha,nombre,tipoEdificio,recompensa1,recompensa2,idu);
                                PortadaActivity.view1.addView(viewContenido11);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        viewPlantilla viewContenido2 = new viewPlantilla(contexto,"10");
                        // Same section layout as above, repeated for the received list, so the two
                        // sections look alike.
                        viewContenido2.setMensajero("Últimos Sabotajes Recibidos","0");
                        PortadaActivity.view1.addView(viewContenido2);

                        viewPlantilla viewContenido222 = new viewPlantilla(contexto,"52");
                        viewContenido222.setHistorialMisiones2();
                        PortadaActivity.view1.addView(viewContenido222);

                        try{
                            JSONArray jsonArray = new JSONArray(recibidos);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido3 = (JSONObject)jsonArray.get(i);
                                String estado = recorrido3.getString("estado");
                                String fecha = recorrido3.getString("fecha");
                                String nombre = recorrido3.getString("nombre");
                                String tipoEdificio = recorrido3.getString("tipoEdificio");
                                String recompensa1 = recorrido3.getString("recompensa1");
                                String recompensa2 = recorrido3.getString("recompensa2");
                                String idu = recorrido3.getString("idu");

                                viewPlantilla viewContenido11 = new viewPlantilla(contexto,"51");
                                viewContenido11.setHistorialMisiones(estado,fecha,nombre,tipoEdificio,recompensa1,recompensa2,idu);
                                PortadaActivity.view1.addView(viewContenido11);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // The closing row is appended once, after both sections, only on success.
                        viewPlantilla viewContenido112 = new viewPlantilla(contexto,"101");
                        PortadaActivity.view1.addView(viewContenido112);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Fetches eight power-up values, pw1 to pw8, and hands them unchanged to a single "9" view.
     */
    public void montarPowerUps(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/powerups.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // As in montarEdificios, every pw key is read before the error check, so an
                    // error reply without them throws before its toast is shown.
                    String pw1 = recorrido.getString("pw1");
                    String pw2 = recorrido.getString("pw2");
                    String pw3 = recorrido.getString("pw3");
                    String pw4 = recorrido.getString("pw4");
                    String pw5 = recorrido.getString("pw5");
                    String pw6 = recorrido.getString("pw6");
                    String pw7 = recorrido.getString("pw7");
                    String pw8 = recorrido.getString("pw8");
                    if (respuesta.equals("")){
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"9");
                        viewContenido.setPowerUps(pw1,pw2,pw3,pw4,pw5,pw6,pw7,pw8);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Fetches the shop data and hands it to a single "12" view. Unlike the power-up screen, the
     * fields are read only after success is confirmed. Error replies therefore need only "error"
     * and "msg".
     */
    public void montarTienda(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/tienda.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        String pw1 = recorrido.getString("pw1");
                        String pw2 = recorrido.getString("pw2");
                        String pw3 = recorrido.getString("pw3");
                        String pw4 = recorrido.getString("pw4");
                        // pw5 alone is read as an int and passed to setTienda as a number. The
                        // server must send it as a number or numeric string, and getInt truncates
                        // any fraction.
                        Integer pw5 = recorrido.getInt("pw5");
                        String pw6 = recorrido.getString("pw6");
                        // The keys jump from pw6 to pw15 and pw16. They are the server's names and
                        // are kept as they are.
                        String pw15 = recorrido.getString("pw15");
                        String pw16 = recorrido.getString("pw16");
                        String tutorial = recorrido.getString("tutorial");

                        viewPlantilla viewContenido = new viewPlantilla(contexto,"12");
                        viewContenido.setTienda(pw1,pw2,pw3,pw4,pw5,pw6,pw15,pw16,tutorial);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Shows one casino, identified by idcasino. The id goes into the query and is also handed on
     * to setEurovegas.
     */
    public void montarEurovegas(final String idcasino){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/eurovegas.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token+"&idcasino="+idcasino;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        String fichas_casino = recorrido.getString("fichas_casino");
                        String fichas = recorrido.getString("fichas");
                        String nombre = recorrido.getString("nombre");
                        String misbotes = recorrido.getString("misbotes");
                        String misbotesTotal = recorrido.getString("misbotesTotal");
                        String lastUsuarioGanador = recorrido.getString("lastUsuarioGanador");
                        String lastFichas = recorrido.getString("lastFichas");
                        String tutorial = recorrido.getString("tutorial");

                        viewPlantilla viewContenido = new viewPlantilla(contexto,"4");
                        // idcasino comes from the caller, not from the reply, so the view always
                        // gets the id that was requested.
                        viewContenido.setEurovegas(fichas_casino,fichas,nombre,misbotes,misbotesTotal,lastUsuarioGanador,lastFichas,idcasino,tutorial);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        // Error text on this endpoint is under "mensaje". Reading "msg" here would
                        // throw and skip the loader reset.
                        String msg = recorrido.getString("mensaje");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Fetches the skills screen. It passes thirteen e fields, limit, hours, three pw values and
     * the tutorial flag to one "2" view.
     */
    public void montarHabilidades(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/habilidades.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // Read ahead of the error check, like the buildings screen, so the error reply
                    // must include every key. The key set is irregular: only e5 has a third value.
                    String e1_1 = recorrido.getString("e1_1");
                    String e1_2 = recorrido.getString("e1_2");
                    String e2_1 = recorrido.getString("e2_1");
                    String e2_2 = recorrido.getString("e2_2");
                    String e3_1 = recorrido.getString("e3_1");
                    String e3_2 = recorrido.getString("e3_2");
                    String e4_1 = recorrido.getString("e4_1");
                    String e4_2 = recorrido.getString("e4_2");
                    String e5_1 = recorrido.getString("e5_1");
                    String e5_2 = recorrido.getString("e5_2");
                    String e5_3 = recorrido.getString("e5_3");
                    String e6_1 = recorrido.getString("e6_1");
                    String e6_2 = recorrido.getString("e6_2");
                    String limite = recorrido.getString("limite");
                    String horas = recorrido.getString("horas");
                    String pw1 = recorrido.getString("pw1");
                    String pw2 = recorrido.getString("pw2");
                    String pw3 = recorrido.getString("pw3");
                    String tutorial = recorrido.getString("tutorial");
                    if (respuesta.equals("")){
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"2");
                        viewContenido.setHabilidades(e1_1,e1_2,e2_1,e2_2,e3_1,e3_2,e4_1,e4_2,e5_1,e5_2,e5_3,e6_1,e6_2,limite,horas,pw1,pw2,pw3,tutorial);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    public void montarDiamantes(){
    }

    /**
     * Fetches troop counts and settings and hands them to one "3" view.
     */
    public void montarTropas(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/tropas.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // The counts are read as int and widened to float for setTropas. Any
                    // fractional part from the server is dropped by getInt first. Large counts
                    // above 2^24 may also lose precision in the widening.
                    float guardias = recorrido.getInt("guardias");
                    float espias = recorrido.getInt("espias");
                    float saboteadores = recorrido.getInt("saboteadores");
                    // These flags and upgrade levels are read before the error check, so an error
                    // reply must include them as well.
                    String ad_guardia = recorrido.getString("ad_guardia");
                    String ad_sabot = recorrido.getString("ad_sabot");
                    String mantenimientoGratis = recorrido.getString("mantenimientoGratis");
                    String despidoLibre = recorrido.getString("despidoLibre");
                    String supersab = recorrido.getString("supersab");
                    String superguard = recorrido.getString("superguard");
                    String superesp = recorrido.getString("superesp");


                    if (respuesta.equals("")){
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"3");
                        viewContenido.setTropas(guardias,espias,saboteadores,ad_guardia,ad_sabot,mantenimientoGratis,despidoLibre,supersab,superguard,superesp);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Fetches the four notification settings with their labels and builds the options view, "8",
     * from them.
     */
    public void montarOpciones(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/notificaciones.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        String noti1 = recorrido.getString("noti1");
                        String noti2 = recorrido.getString("noti2");
                        String noti3 = recorrido.getString("noti3");
                        String noti4 = recorrido.getString("noti4");
                        // The server keys "texto1".."texto4" map to txt1..txt4. They are passed
                        // after the four noti values, in matching order.
                        String txt1 = recorrido.getString("texto1");
                        String txt2 = recorrido.getString("texto2");
                        String txt3 = recorrido.getString("texto3");
                        String txt4 = recorrido.getString("texto4");
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"8");
                        viewContenido.setOpciones(noti1,noti2,noti3,noti4,txt1,txt2,txt3,txt4);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        // Error text on this endpoint is under "mensaje", not "msg".
                        String msg = recorrido.getString("mensaje");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Asks the server only for the integer "compartido" and builds the "18" view from it.
     */
    public void montarBarcenas(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/famagratis.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        // getInt throws if the value is missing or not numeric. That skips both
                        // the view and the loader reset.
                        Integer compartido = recorrido.getInt("compartido");
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"18");
                        viewContenido.setBarcenas(compartido);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("mensaje");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Shows the admin panel for the user's own casino, with its name, date, last pots, maximum
     * bet, money and pot counts, in one "19" view.
     */
    public void montarCasinoAdmin(){
        AsyncHttpClient client = new AsyncHttpClient();
        // Same script as the casino list, but selected with adminCasino=1 instead of
        // infoCasinos=1. The flag decides which payload comes back.
        String urlDestino = "https://www.game-server.example/podemos/casinos.listado.info.php?adminCasino=1&idu="+ PortadaActivity.idusuario+"&token="+PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override

            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        String nombre = recorrido.getString("nombre");
                        String fecha = recorrido.getString("fecha");
                        String ultimobote = recorrido.getString("ultimobote");
                        String ultimoboteC = recorrido.getString("ultimoboteC");
                        String apumax = recorrido.getString("apumax");
                        String dinero = recorrido.getString("dinero");
                        String boteshoy = recorrido.getString("boteshoy");
                        String botestot = recorrido.getString("botestot");

                        viewPlantilla viewContenido = new viewPlantilla(contexto,"19");
                        viewContenido.setCasinoAdmin(nombre,fecha,ultimobote,ultimoboteC,apumax,dinero,boteshoy,botestot);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        // Error text key here is "mensaje".
                        String msg = recorrido.getString("mensaje");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Replaces the screen with one page of the general ranking. pagina is sent unchanged as pag.
     * The server's "menos" and "mas" values are handed to the header, and this method does no page
     * arithmetic of its own.
     */
    public void montarRanking(final String pagina){
        // view1 is emptied synchronously, before the request. The old content disappears at once,
        // and on failure the screen stays empty.
        PortadaActivity.view1.removeAllViews();
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/ranking.info.php?getInfo=1&idu="+PortadaActivity.idusuario+"&token="+ PortadaActivity.token+"&pag="+pagina;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // "ranking" is read before the error check, so an error reply without it
                    // throws and shows no toast.
                    String ranking = recorrido.getString("ranking");
                    if (respuesta.equals("")){
                        String menos = recorrido.getString("menos");
                        String mas = recorrido.getString("mas");
                        String fini = recorrido.getString("fini");
                        String ffin = recorrido.getString("ffin");

                        // A single "6" view holds the header and every user line. Rows go into it
                        // rather than into view1.
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"6");
                        viewContenido.setRankingCabecera(menos,mas,fini,ffin);

                        try
                        {
                            JSONArray jsonArray = new JSONArray(ranking);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String nombre = recorrido2.getString("nombre");
                                String puntos = recorrido2.getString("puntos");
                                String idu = recorrido2.getString("idu");
                                String tipolider = recorrido2.getString("lider");
                                String posrank = recorrido2.getString("pos");
                                String color = recorrido2.getString("color");
                                // The loop index i is passed along with the server's own "pos"
                                // value, so the view gets both its local row number and the rank
                                // text. The two can differ on pages after the first.
                                viewContenido.setRankingUser(posrank,nombre,puntos,idu,tipolider,i,color);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        // The view is attached only after all rows are filled. A row that fails
                        // parsing still leaves the earlier rows in the attached view.
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Replaces the screen with the casino list. tengoCasino goes to the header, and each casino
     * becomes a row inside the same "17" view.
     */
    public void montarListadoEurovegas(){
        // Cleared before the request, like the ranking screens, so a failed request leaves view1
        // blank.
        PortadaActivity.view1.removeAllViews();
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/casinos.listado.info.php?infoCasinos=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    if (respuesta.equals("")){
                        // The list is sent under the key "ranking" even though it holds casinos.
                        String ranking = recorrido.getString("ranking");
                        String tengoCasino = recorrido.getString("tengoCasino");
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"17");
                        viewContenido.setCasinoListadoCabecera(tengoCasino);

                        try
                        {
                            JSONArray jsonArray = new JSONArray(ranking);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String estado = recorrido2.getString("estado");
                                String nombre = recorrido2.getString("nombre");
                                String idcasino = recorrido2.getString("idcasino");
                                String apumax = recorrido2.getString("apumax");
                                String bote = recorrido2.getString("bote");
                                String user_id = recorrido2.getString("user_id");
                                // Rows get the loop index first, then the casino fields in the
                                // server's order. user_id is passed as well as idcasino.
                                viewContenido.setCasinoList(i,estado,nombre,idcasino,apumax,bote,user_id);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }


    /**
     * Replaces the screen with the monthly contest ranking. It uses the same row format as
     * montarRanking but no paging.
     */
    public void montarConcursoMensual(){
        PortadaActivity.view1.removeAllViews();

        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/ranking.mensual.info.php?getInfo=1&idu="+PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // Read before the error check, as in montarRanking.
                    String ranking = recorrido.getString("ranking");

                    if (respuesta.equals("")){
                        String fini = recorrido.getString("fini");
                        String ffin = recorrido.getString("ffin");

                        viewPlantilla viewContenido = new viewPlantilla(contexto,"15");
                        // The two leading slots, which take the server's menos and mas in
                        // montarRanking, are fixed at "0" here since this endpoint is not paged.
                        viewContenido.setRankingCabeceraConcMens("0","0",fini,ffin);

                        try
                        {
                            JSONArray jsonArray = new JSONArray(ranking);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String nombre = recorrido2.getString("nombre");
                                String puntos = recorrido2.getString("puntos");
                                String idu = recorrido2.getString("idu");
                                String tipolider = recorrido2.getString("lider");
                                String posrank = recorrido2.getString("pos");
                                String color = recorrido2.getString("color");
                                viewContenido.setRankingUser(posrank,nombre,puntos,idu,tipolider,i,color);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Replaces the screen with the monthly casino ranking. Its structure is identical to
     * montarConcursoMensual, but it calls a different endpoint and header method and uses template
     * "16".
     */
    public void montarConcursoMensualCasinos(){
        PortadaActivity.view1.removeAllViews();

        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/ranking.casinos.info.php?getInfo=1&idu="+PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    String ranking = recorrido.getString("ranking");
                    if (respuesta.equals("")){
                        String fini = recorrido.getString("fini");
                        String ffin = recorrido.getString("ffin");

                        viewPlantilla viewContenido = new viewPlantilla(contexto,"16");
                        // Again "0","0" fill the page slots, and only the date range comes from
                        // the reply.
                        viewContenido.setRankingCabeceraCasinos("0","0",fini,ffin);

                        try
                        {
                            JSONArray jsonArray = new JSONArray(ranking);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String nombre = recorrido2.getString("nombre");
                                String puntos = recorrido2.getString("puntos");
                                String idu = recorrido2.getString("idu");
                                String tipolider = recorrido2.getString("lider");
                                String posrank = recorrido2.getString("pos");
                                String color = recorrido2.getString("color");
                                viewContenido.setRankingUser(posrank,nombre,puntos,idu,tipolider,i,color);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Replaces the screen with the monopoly ranking. A single "14" view gets a header date and one
     * line per entry.
     */
    public void montarMonopolios(){
        PortadaActivity.view1.removeAllViews();
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/monopolios.info.php?getInfo=1&idu="+PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // Read before the error check, so error replies must still include "ranking".
                    String ranking = recorrido.getString("ranking");

                    if (respuesta.equals("")){
                        String fecha = recorrido.getString("fecha");
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"14");
                        viewContenido.setRankingMonopolioCabecera(fecha);

                        try
                        {
                            JSONArray jsonArray = new JSONArray(ranking);
                            for(int i=0; i < jsonArray.length(); i++)
                            {
                                JSONObject recorrido2 = (JSONObject)jsonArray.get(i);
                                String nombre = recorrido2.getString("nombre");
                                String puntos = recorrido2.getString("puntos");
                                String idu = recorrido2.getString("idu");
                                String tipolider = recorrido2.getString("lider");
                                String idEdif = recorrido2.getString("idEdif");
                                // Each line passes the building id idEdif in the first slot, where
                                // the other rankings pass the position, and no colour is sent.
                                viewContenido.setRankingMonopolioUser(idEdif,nombre,puntos,idu,tipolider,i);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Fetches the office accounts, with per-building figures ed1 to ed10, taxes, upkeep, totals
     * and bonuses, and builds one "7" view.
     */
    public void montarOficina(){
        AsyncHttpClient client = new AsyncHttpClient();
        String urlDestino = "https://www.game-server.example/podemos/oficina.info.php?getInfo=1&idu="+ PortadaActivity.idusuario+"&token="+ PortadaActivity.token;
        client.get(urlDestino, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(JSONArray response) {
                try
                {
                    JSONObject recorrido = (JSONObject)response.get(0);
                    String respuesta = recorrido.getString("error");
                    // All twenty fields are read before the error check, so an error reply lacking
                    // any of them throws before its toast.
                    String ed1 = recorrido.getString("ed1");
                    String ed2 = recorrido.getString("ed2");
                    String ed3 = recorrido.getString("ed3");
                    String ed4 = recorrido.getString("ed4");
                    String ed5 = recorrido.getString("ed5");
                    String ed6 = recorrido.getString("ed6");
                    String ed7 = recorrido.getString("ed7");
                    String ed8 = recorrido.getString("ed8");
                    String ed9 = recorrido.getString("ed9");
                    String ed10 = recorrido.getString("ed10");
                    String impuestos = recorrido.getString("impuestos");
                    String mantenimiento = recorrido.getString("mantenimiento");
                    String impuestoEuro = recorrido.getString("impuestoEuro");
                    String totalGasto = recorrido.getString("totalGasto");
                    String beneficios = recorrido.getString("beneficios");
                    String total = recorrido.getString("total");
                    String bonus = recorrido.getString("bonus");
                    String bonus10 = recorrido.getString("bonus10");
                    String bonusPersonal = recorrido.getString("bonusPersonal");
                    String bonusImpuestos = recorrido.getString("bonusImpuestos");

                    if (respuesta.equals("")){
                        viewPlantilla viewContenido = new viewPlantilla(contexto,"7");
                        // total is passed right after ed10, ahead of impuestos, although it is
                        // read later. The order here, not the read order, must match setOficina's
                        // parameters.
                        viewContenido.setOficina(ed1,ed2,ed3,ed4,ed5,ed6,ed7,ed8,ed9,ed10,total,impuestos,mantenimiento,impuestoEuro,totalGasto,beneficios,bonus,bonus10,bonusPersonal,bonusImpuestos);
                        PortadaActivity.view1.addView(viewContenido);
                    } else if (respuesta.equals("error")){
                        String msg = recorrido.getString("msg");
                        Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
                    }

                    PortadaActivity.loader.setVisibility(View.GONE);
                    PortadaActivity.loading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                super.onFailure(throwable);
                PortadaActivity.loader.setVisibility(View.GONE);
                PortadaActivity.loading = false;
            }
        });
    }

    /**
     * Appends a "20" view with the given url and makes no request. It is synchronous and does not
     * touch the loader or the loading flag, and it adds to view1 without clearing it.
     */
    public void montarRedSocial(String url){
        viewPlantilla viewContenido = new viewPlantilla(contexto,"20");
        viewContenido.setRedSocial(url);
        PortadaActivity.view1.addView(viewContenido);
    }

}
