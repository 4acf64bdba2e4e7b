/*
 * Turns each incoming broadcast into shared state on PortadaActivity's static fields and then a
 * system notification. The fields are written before the notice is posted, so nuevoMensaje reads 1
 * with the sender's name already set. The text and id are filled in only when the message belongs
 * to the chat that is open; otherwise they stay empty and "0", and only the notification carries
 * the text.
 */
package renmera.com;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the push messages of the game server, for the id that TareaRegistroGCM registers: a
 * new message for the player. The game's clock shows it (nuevoSmsEY), and a notification opens
 * the messenger.
 */
public class ReceptorMensajes extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a message of the chat that is open goes into it; any other shows the notice.
		String chat = intent.getStringExtra("chat");
		// An empty idchatToken means no chat is open, so a message is never treated as belonging
		// to it, even when its "chat" extra is also empty.
		boolean abierto = !PortadaActivity.idchatToken.equals("") && PortadaActivity.idchatToken.equals(chat);
		// String.valueOf turns a missing extra into the text "null", never a null reference.
		PortadaActivity.nuevoMensajeNombre = String.valueOf(intent.getStringExtra("nombre"));
		PortadaActivity.nuevoMensajeTexto = abierto ? String.valueOf(intent.getStringExtra("texto")) : "";
		// "0" is used both when the chat is not open and when the message arrived without an id.
		PortadaActivity.nuevoMensajeId = abierto && intent.hasExtra("id") ? intent.getStringExtra("id") : "0";
		PortadaActivity.nuevoMensaje = 1;

		Intent abrir = new Intent(context, PortadaActivity.class);
		abrir.putExtra("launcher", "mensajero");
		// NEW_TASK is required because this starts an activity from a receiver and not from an
		// activity. CLEAR_TOP brings back an existing cover by removing the activities above it.
		abrir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 is always the same, so UPDATE_CURRENT puts the latest extras into any
		// pending intent already issued.
		PendingIntent pi = PendingIntent.getActivity(context, 0, abrir, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder aviso;
		// From API 26 a notification needs a channel. Creating it on every message is allowed,
		// because an existing channel with the same id is kept.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("mensajes", "Mensajes", NotificationManager.IMPORTANCE_DEFAULT));
			aviso = new Notification.Builder(context, "mensajes");
		} else {
			aviso = new Notification.Builder(context);
		}
		aviso.setSmallIcon(R.drawable.sendsms).setContentTitle("Nuevo Mensaje de " + PortadaActivity.nuevoMensajeNombre)
				.setContentText(intent.getStringExtra("texto")).setContentIntent(pi).setAutoCancel(true);
		// The fixed id 1 makes each new message replace the previous notice instead of stacking
		// beside it.
		nm.notify(1, aviso.build());
	}
}
