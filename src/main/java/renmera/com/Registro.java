/*
 * Registration screen. elegirLider and registrar take the tapped view, and onCreate passes the
 * first leader's view to elegirLider, so that lider and the highlight agree from the start.
 * registrar checks the name and the connection, then sends a single GET. When "respuesta" comes
 * back empty, it writes the id, token and name to PortadaActivity's static fields and to the
 * preferences file named after PortadaActivity, then finishes back to the cover.
 */
package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration, opened by the cover when no user is stored. The player gives a name and picks a
 * leader; the game server answers with the new user's id and token, which are stored for the
 * cover to start the game with on its next resume.
 */
public class Registro extends Activity {

	/**
	 * Captures the activity itself, for the toasts shown inside the asynchronous callbacks.
	 */
	private Context contexto = this;
	//Líder elegido: 1, 2 o 3
	private int lider = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registro);
		elegirLider(findViewById(R.id.lider1));
	}

	public void elegirLider(View v) {
		// The view's tag must be text that parses as an integer, for example "2"; anything else
		// throws NumberFormatException.
		lider = Integer.parseInt(v.getTag().toString());
		int[] lideres = {R.id.lider1, R.id.lider2, R.id.lider3};
		for (int id : lideres) {
			ImageView iv = (ImageView) findViewById(id);
			// The images are compared by identity: the tapped one is drawn fully opaque and the
			// other two at 0.4.
			iv.setAlpha(iv == v ? 1f : 0.4f);
		}
	}

	public void registrar(View v) {
		EditText et = (EditText) findViewById(R.id.nombreRegistro);
		// Trimming makes a name made only of spaces count as empty.
		final String nombre = et.getText().toString().trim();
		if (nombre.equals("")) {
			Toast.makeText(contexto, "Escribe tu nombre", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!Utils.verificaConexion(this)) {
			Toast.makeText(contexto, "Sin conexión a internet", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("newUser", "1");
		params.put("nombre", nombre);
		params.put("lider", String.valueOf(lider));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get("https://www.gameserver.example/podemos/usuario.action.php", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray operation) {
				try {
					// Only the first element of the reply array is read.
					JSONObject recorrido = (JSONObject) operation.get(0);
					// An empty "respuesta" means success. Any other value shows the server's
					// "mensaje", and the screen stays open so the player can try again.
					if (recorrido.getString("respuesta").equals("")) {
						PortadaActivity.idusuario = recorrido.getString("idu");
						PortadaActivity.token = recorrido.getString("token");
						PortadaActivity.nombre = nombre;
						// Tells the cover that this user has just been created.
						PortadaActivity.newUser = true;
						SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("idusuario", PortadaActivity.idusuario);
						editor.putString("token", PortadaActivity.token);
						editor.putString("nombre", nombre);
						// commit writes synchronously, so the stored user is already on disk when
						// finish returns control to the cover.
						editor.commit();
						finish();
					} else {
						Toast.makeText(contexto, recorrido.getString("mensaje"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A malformed reply is only logged; the player sees no message and the screen
					// stays open.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable arg0) {
				Toast.makeText(contexto, "Problemas con la conexion", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
