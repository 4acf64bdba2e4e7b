/*
 * Shows the packs in a viewPlantilla and starts billing setup at once. comprarPack does nothing
 * until setup has reported success through iabListo. A finished purchase goes to registrarCompra,
 * which sends the SKU and purchase token, with the player's id and token, to the server and stores
 * the diamond count it returns in PortadaActivity.diamantes. onActivityResult must pass results to
 * the helper so the purchase flow can complete, and onDestroy releases the helper.
 */
package renmera.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renmera.util.IabHelper;

/**
 * Diamond shop, opened by comprarDiamantes. Each pack is bought through the billing helper; a
 * paid purchase is reported to the game server, which grants the diamonds.
 */
public class TiendaActivity extends Activity {

	private Context contexto = this;
	IabHelper mHelper;
	String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
	/**
	 * Stays false if setup fails, so every later tap on a pack is ignored without any message.
	 */
	private boolean iabListo = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout contenedor = new LinearLayout(this);
		viewPlantilla packs = new viewPlantilla(this, "13");
		packs.setTienda("0");
		contenedor.addView(packs);
		setContentView(contenedor);

		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabHelper.IabResult result) {
				iabListo = result.isSuccess();
			}
		});
	}

	// Botones botonsel_1..6 del layout diamantes; el tag es el número del pack.
	public void comprarPack(View v) {
		if (!iabListo) return;
		// The SKU is built from the tag; for example, tag "3" gives "diamantes_3". RC_REQUEST is
		// the code whose result comes back through onActivityResult to the helper.
		mHelper.launchPurchaseFlow(this, "diamantes_" + v.getTag().toString(), PortadaActivity.RC_REQUEST,
				new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabHelper.IabResult result, IabHelper.Purchase purchase) {
				// A failed or cancelled purchase shows the helper's message and reports nothing to
				// the server.
				if (result.isFailure()) {
					Toast.makeText(contexto, result.getMessage(), Toast.LENGTH_SHORT).show();
					return;
				}
				registrarCompra(purchase);
			}
		});
	}

	// Reports a paid purchase; the server answers with the player's diamonds.
	private void registrarCompra(IabHelper.Purchase purchase) {
		AsyncHttpClient client = new AsyncHttpClient();
		String urlDestino = "https://www.gameserver.example/podemos/tienda.action.php?comprarDiamantes=1&idu="
				+ PortadaActivity.idusuario + "&token=" + PortadaActivity.token
				+ "&sku=" + purchase.getSku() + "&compra=" + purchase.getToken();
		client.get(urlDestino, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray operation) {
				try {
					JSONObject recorrido = (JSONObject) operation.get(0);
					// The diamond count changes only on an empty "respuesta", but the server's
					// message is shown either way.
					if (recorrido.getString("respuesta").equals("")) {
						PortadaActivity.diamantes = recorrido.getInt("diamantes");
					}
					Toast.makeText(contexto, recorrido.getString("mensaje"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper returns true when it handled the result as part of its purchase flow; any
		// other result goes to the default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mHelper is always set in onCreate, so it exists here.
		mHelper.dispose();
	}
}
