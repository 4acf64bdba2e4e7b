/*
 * Runs the game's main screen. It restores the saved user id and token, opens registration when
 * none exists, and otherwise loads the player's state once and builds the home view with
 * one-second timers for money, mission countdowns and the audio cooldown. Nearly every public
 * method is a button handler: it checks connectivity, sends an HTTP GET carrying idusuario and
 * token, reads the first object of the JSON array reply, and updates views and static fields. The
 * static flags popup and loading keep requests and popups from overlapping, and pantalla records
 * the open screen for menu highlighting and the back key.
 */
package renmera.com;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import renmera.util.IabHelper;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.text.DecimalFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TableRow;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.io.IOException;
import android.widget.EditText;
import com.google.android.gms.ads.AdListener;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.util.Log;
import com.google.analytics.tracking.android.EasyTracker;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements MediaPlayer.OnPreparedListener so that asesor can register this activity and start
 * the audio only after prepareAsync has finished. Almost all game state lives in static fields
 * that other classes read and write directly, so that state belongs to the loaded class rather
 * than to any one instance of the activity.
 */
public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {

    public static final long EXPIRATION_TIME_MS = 604800000L;
    static final int RC_REQUEST = 10001;
    static final String TAG = "Podemos Online";
    //Tracker
    public static GoogleAnalytics analytics; 
    /**
     * Created only inside the delayed setup of comenzarJuego. opciones, asesor and
     * comprarDiamantes call tracker.send without a null check, so they expect that setup to have
     * run first.
     */
    public static Tracker tracker;
    //
    public static String token;
    //Id del usuario
    public static String idusuario;
    //Nombre del usuario
    public static String nombre;
    // mis parados
    public static int parados;
    //Pantalla actual
    static int pantalla = 0;
    //Cargando datos del usuario
    static boolean loading = false;
    /**
     * True while the audio reward may be requested. asesor refuses to play while it is false, and
     * the cooldown runnables set it back to true once segundos is no longer above zero.
     */
    static boolean flagblemos = true;
    /**
     * Shared guard for the popup layers and for single requests in flight. Most handlers do
     * nothing while it is true, set it before sending and clear it in their success, error and
     * failure callbacks. onBackPressed reads it to decide that the back key closes popups instead
     * of leaving the screen.
     */
    static boolean popup = false;
    /**
     * Set during a slot bet, from sending the request until the reel animation ends, the server
     * reports an error or the request fails, so jugaarCasino cannot start a second spin over the
     * first.
     */
    static boolean juegaCasino = false;

    /**
     * 0 until comenzarJuego has sent the user request, then 1. It becomes 1 as soon as the request
     * is sent, so later calls from onResume or reload skip the load; touch also ignores taps until
     * it is 1. While the device is offline it stays 0, so the load is attempted again on the next
     * call.
     */
    public static Integer carga = 0;
    /**
     * Daily earnings as sent by the server. The money ticker adds monytot / 86400 to the balance
     * every second, and the summary shows it both per day and per second.
     */
    public static double monytot;
    //Noticias
    public static String [] news;
    public static Integer cuentaNews;
    public static Integer totalNews;
    //Dinero diamantes y fama
    public static double dinero;
    /**
     * Diamond count mirrored from the server; written through cambiarDiamantes, which redraws the
     * label at the same time.
     */
    public static Integer diamantes;
    /**
     * Fame mirrored from the server; written through cambiarFama so the label and the field never
     * differ.
     */
    public static Integer fama;
    /**
     * Selects the character animation and the chat icon: 1, 2 and 3 each choose their own drawable
     * set, and any other value leaves whatever background is already shown.
     */
    public static int lider;
    /**
     * Seconds left in the audio cooldown. actualizarTemporizador shows and decrements it, and the
     * cooldown runnables stop once it is no longer above zero.
     */
    public static int segundos;
    // apuesta
    public static String apuesta = "20";
    // nuevo usuario
    public static boolean newUser = false;
    /**
     * Set true only after the initial user load has succeeded; onResume refreshes the summary
     * through actualizamosResume only once this is true.
     */
    public static boolean jugando = false;
    public static Integer salir = 0;
    /**
     * Set to 1 to signal an incoming message. The one-second money ticker checks it and calls
     * nuevoSmsEY, which resets it to 0 after handling the message.
     */
    public static int nuevoMensaje = 0;
    /**
     * Sender name of the pending incoming message; nuevoSmsEY treats the names Sabotaje and
     * Concursos as a reason to refresh the summary.
     */
    public static String nuevoMensajeNombre = "";
    /**
     * Text of the pending message: empty or "test" shows only the banner, any other text is
     * appended to the chat as a bubble.
     */
    public static String nuevoMensajeTexto = "";
    /**
     * Id passed along with an appended incoming bubble; nuevoSmsEY resets it to "0" after use.
     */
    public static String nuevoMensajeId = "0";
    /**
     * Cleared when the messenger list or the missions screen opens, so no chat stays selected
     * across screens.
     */
    public static String idchatToken = "";
    /**
     * Views cached in static fields by the initial setup so that code outside this activity
     * instance can reach them; they are null until that setup has run.
     */
    public static RelativeLayout inputchat;
    public static RelativeLayout cabeceraChat;
    public static TextView nombreChatOnline;
    public static ScrollView scroller;
    public static HorizontalScrollView hs;
    // Horas
    public static Integer hora1;
    /**
     * hora1 to hora10 hold per-row timers copied from the horas arrays returned when buying
     * buildings or skills. hora11 and hora12 are the spy and sabotage mission countdowns in
     * seconds; cancelling a mission sets its value to -9998 so that the next tick reaches -9999.
     */
    public static Integer hora2;
    public static Integer hora3;
    public static Integer hora4;
    public static Integer hora5;
    public static Integer hora6;
    public static Integer hora7;
    public static Integer hora8;
    public static Integer hora9;
    public static Integer hora10;
    public static Integer hora11;
    public static Integer hora12;
    /**
     * h1 to h10 are cleared by opciones whenever the section changes. h11 and h12 drive the spy
     * and sabotage countdowns and are not cleared there, so missions keep counting on every
     * screen.
     */
    public static Handler h1;
    public static Handler h2;
    public static Handler h3;
    public static Handler h4;
    public static Handler h5;
    public static Handler h6;
    public static Handler h7;
    public static Handler h8;
    public static Handler h9;
    public static Handler h10;
    public static Handler h11;
    public static Handler h12;
    
    /**
     * Loading overlay that the response callbacks hide once a request has ended.
     */
    public static RelativeLayout loader;
    /**
     * Copy of the intent extra "launcher". String.valueOf turns a missing extra into the text
     * "null", so only the value "mensajero" makes the initial load open the messenger afterwards.
     */
    public static String launcher = "";
    /**
     * Last temporizador string received from the user load or the summary refresh.
     */
    static String temporizador = "";
    static Integer imagenacachearToken = 0;
    static Bitmap imagenacachear;
    /**
     * Rival data filled by the default branch of misiones from the info reply. The spy, sabotage
     * and message tabs reuse it without a new request, and enviarEspias and enviarSaboteadores
     * send rivalIdu as the target.
     */
    public static String rivalImagen;
    public static String rivalNombre;
    public static String rivalPuntos;
    public static String rivalRanking;
    public static String rivalIdu;
    public static String rivalEspias;
    public static String rivalSaboteadores;
    //
    
    SoundManager sound;
    /**
     * Sound id returned by SoundManager.load in onCreate and played on each accepted tap in touch.
     */
    int cai_pillo;
    
  //Marquesina
    public static Integer velocidadMarquesina;
    
    /**
     * Main content container. Screen builders add rows to it, and opciones, masPaginado,
     * jugarCasino, abrirChat and tutorialAction empty it before a new screen is built.
     */
    public static LinearLayout view1;
    public static LinearLayout view2;
    public static LinearLayout view3;
    //
    static ProgressBar pb; 
    /**
     * Reassigned by comenzarJuego and touch. The money ticker and the audio cooldown runnables
     * repost themselves through whatever Handler this field holds at the moment they run.
     */
    private Handler handler;
    
    //Dinero máximo
    public static double dinero_maximo = 0;
    
    /**
     * Block icon that bloquearUsuario swaps between the block and noblock images after the server
     * answers.
     */
    public static ImageView bloqueoDeUsuario;

    //Botones
    public static ImageView botonChat;
    
	/**
	 * The activity itself, kept so that anonymous callbacks can pass a Context without qualifying
	 * this.
	 */
	private Context contexto = this;
  
    /**
     * Target view for CargaImagenes. misiones and abrirChat point it at their image before
     * starting a download, and the finished bitmap goes to whatever view it refers to when the
     * download completes.
     */
    private ImageView imagenlistado;
    private RelativeLayout container;
    private RelativeLayout grancointainer;
    /**
     * Startup background animation, started in onCreate and stopped once the user data is on
     * screen.
     */
    private AnimationDrawable anim;
    
    /////////////// Google Cloud Messaging
    
    private GoogleCloudMessaging gcm;
    /**
     * Sender id passed to gcm.register by TareaRegistroGCM.
     */
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    /**
     * Written on the background thread of TareaRegistroGCM and read by its response callback,
     * which stores it once the server accepts it.
     */
    private String regid;
    
    ///////////////
	
    /////////////// IAB
    
	// The helper object
		IabHelper mHelper;
        
		/////////////////////
		
    //Ancho dispositivo
	public static int anchodispositivo;
    
    /**
     * Milliseconds elapsed in the current reel animation; reset to 0 for each bet and advanced by
     * 100 on every frame.
     */
    private int tiempoCasino = 0;
	
	/**
	 * Created only after a jackpot win whose icon is "bote"; displayInterstitial shows it from the
	 * ad listener once it has loaded.
	 */
	private InterstitialAd interstitial;
	private AdView adView;
	/**
	 * Player for the advisor audio; released when playback completes or when setting the data
	 * source fails.
	 */
	private MediaPlayer mp;
	public static TextView tituloSeccion;
  
  /**
   * Builds the screen and decides between registration and the game. The device width must be
   * stored before cambiarTamano runs, because that helper scales heights from anchodispositivo.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.portada);
    
    // Clears every notification of this app as soon as the main screen opens.
    NotificationManager notifManager = (NotificationManager)contexto.getSystemService(Context.NOTIFICATION_SERVICE);
    notifManager.cancelAll();
    
    grancointainer = (RelativeLayout)findViewById(R.id.bg);
    container = (RelativeLayout)findViewById(R.id.container);
    // Decodes the background image and repeats it on both axes so it fills the container at any
    // size.
    Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bmp);
    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    grancointainer.setBackground(bitmapDrawable);
    
    Display display = getWindowManager().getDefaultDisplay(); 
	DisplayMetrics outMetrics = new DisplayMetrics(); 
	display.getMetrics(outMetrics);
	// Device width in pixels, the base for every cambiarTamano, cambiarTamanoRl and ajustarTamanos
	// call.
	anchodispositivo =  outMetrics.widthPixels;
	
    ImageView pablitoView = (ImageView)findViewById(R.id.pablitobg);
	// The height becomes width * 520 / 480; on a 720-pixel-wide screen that is 780 pixels.
	cambiarTamano(pablitoView, 520);
   	// The background of this view must be an AnimationDrawable, since the cast fails for any other
   	// drawable.
   	anim = (AnimationDrawable) pablitoView.getBackground();
    anim.start();
    
    
    sound = new SoundManager(contexto);
    // The hardware volume keys then adjust the music stream that the sound effects use.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	cai_pillo = sound.load(R.raw.mpr);
    
	 //Recuperar los datos de mi usuario
	    SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		// Saved login: an id of "0" and an empty token mean there is no user yet. The unemployed
		// counter falls back to its default when nothing was stored.
		idusuario = prefs.getString("idusuario", "0");
		token = prefs.getString("token", "");
        nombre = prefs.getString("nombre", "");
        parados = prefs.getInt("parados", 4333016);
       
		// Without a user the title animation plays and the registration activity opens on top.
		// comenzarJuego is not called, and onResume also skips it while the id is still "0".
		if(idusuario.equals("0")){
			cargarPortada();
			Intent myIntent = new Intent(this, Registro.class);
			startActivity(myIntent);
		//Si ya contamos con el id del usuario comenzamos el juego
		}else{		
			// Only a stored user reaches the game load; the launcher extra lets the caller ask for
			// the messenger to open once loading finishes.
			launcher = String.valueOf(getIntent().getStringExtra("launcher"));
			comenzarJuego();
		}
	
	}
  
/**
 * Changes only the width field of the current LayoutParams; unlike the helpers below, it does not
 * pass them back through setLayoutParams.
 */
public static void cambioTamanoWidth(View v, Integer ancho){
	v.getLayoutParams().width = ancho;
	
}
/**
 * params and getLayoutParams() are the same object, so writing the width through either one and
 * then calling setLayoutParams applies it and requests a new layout.
 */
public static void cambioTamanoMenuWidth(View v, Integer ancho){
	ViewGroup.LayoutParams params = v.getLayoutParams();
	v.getLayoutParams().width = ancho;
	
	v.setLayoutParams(params);
	
}
/**
 * Despite the parameter name, the value sets the height in pixels.
 */
public static void cambioTamanoHeight(View v, Integer ancho){
	ViewGroup.LayoutParams params = v.getLayoutParams();
	v.getLayoutParams().height = ancho;
	
	v.setLayoutParams(params);
	
}
/**
 * Scales a height given for a 480-pixel-wide reference to the real width using integer arithmetic:
 * alto 100 on a 1080-pixel screen gives 1080 * 100 / 480 = 225 pixels. The width is left
 * unchanged.
 */
public static void cambiarTamano(ImageView v, Integer alto){
	    ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height = anchodispositivo*alto/480;
		
		v.setLayoutParams(params);
		
	}
/**
 * Same width-relative height scaling as cambiarTamano, for RelativeLayout containers.
 */
public static void cambiarTamanoRl(RelativeLayout v, Integer alto){
    ViewGroup.LayoutParams params = v.getLayoutParams();
	params.height = anchodispositivo*alto/480;
	
	v.setLayoutParams(params);
	
}
/**
 * Makes the view a square one third of the screen width, for example 360 by 360 pixels on a
 * 1080-pixel screen.
 */
public static void ajustarTamanos(ImageView v){
	
	    ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height = anchodispositivo/3;
		params.width = anchodispositivo/3;
		
		v.setLayoutParams(params);
		
	}

/**
 * Retry handler for the title image. comenzarJuego tags it "1" only when it shows the offline
 * picture, so only then is the title restored and the load attempted again. carga is still 0 after
 * an offline attempt, so this retry really sends the request.
 */
public void reload(View v){
	 if(v.getTag().toString().equals("1")){
			ImageView tituloView = (ImageView)findViewById(R.id.tituloSeccion);
			tituloView.setTag("1");
			tituloView.setBackgroundResource(R.drawable.titulo);
			
		 comenzarJuego();
	 }
 }
	
	
	/**
	 * Loads the player's state once and builds the home screen from it. Offline, it swaps the
	 * title for the no-connection image tagged "1" so that reload can retry. Online and with carga
	 * still 0, it sends the user request and marks carga right away.
	 */
	public void comenzarJuego()
	{
		
		/* COMIENZO DEL CODIGO */
		if (!Utils.verificaConexion(this)) {
			pb = (ProgressBar) findViewById(R.id.cargando);
			pb.setVisibility(View.GONE);
			ImageView iv = (ImageView) findViewById(R.id.tituloSeccion);
			iv.setTag("1");
			iv.setBackgroundResource(R.drawable.sininternetportada);
			
			
		} else {
			
			/** Realizamos la llamada AJAX **/
			if(carga==0){
				// Blocks the other handlers, and makes the back key only close popups, until the
				// delayed setup below sets it back to false.
				popup = true;
				
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "https://www.servidor-juego.example/podemos/usuario.action.php?viewUser=1&idu="
						+ idusuario
						+ "&token="
						+ token;

					client.get(urlDestino, new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(JSONArray operation) {

							try {

								// The server replies with an array whose first object holds every
								// field; a single missing field throws JSONException and the whole
								// reply is dropped.
								JSONObject recorrido = (JSONObject) operation
										.get(0);
								String respuesta = recorrido
										.getString("respuesta");
								// Only "ok" and "error" are handled; any other value leaves the
								// screen in its loading state.
								if (respuesta.equals("ok")) {

									final String nombre_user = recorrido
											.getString("nombre");
									final String imagen = recorrido
											.getString("imagen");
									// Amounts are read with getInt, so any fraction the server
									// sends is cut off before the value is widened to float.
									final float dinero_user = recorrido
											.getInt("dinero");
									final float dinero_maximo_user = recorrido
											.getInt("dinero_maximo");
									final float monytot_user = recorrido
											.getInt("monytot");
									final float ringresos = recorrido
											.getInt("ringresos");
									final float rgastos = recorrido
											.getInt("rgastos");
									final Integer fama_user = recorrido
											.getInt("fama");
									final Integer diamantes_user = recorrido
											.getInt("diamantes");
									final Integer audio = recorrido
											.getInt("audio");
									final Integer lider_usuario = recorrido
											.getInt("lider");
									final String newSms = recorrido
											.getString("newSms");
									recorrido.getString("news");
									final String pw2 = recorrido
											.getString("pw2");
									temporizador = recorrido.getString("temporizador");
									
									// The statics are filled before the delayed setup, so both
									// that setup and other classes see the new values.
									dinero = dinero_user;
									dinero_maximo = dinero_maximo_user;
									monytot = monytot_user;
									fama = fama_user;
									diamantes = diamantes_user;
									nombre = nombre_user;
									lider = lider_usuario;
									jugando = true;
									
									final String esp = recorrido
											.getString("esp");
									final Integer espTiempo = recorrido
											.getInt("espTiempo");
									final String sab = recorrido
											.getString("sab");
									final Integer sabTiempo = recorrido
											.getInt("sabTiempo");
									final Integer tutorial = recorrido.getInt("tutorial");
									
									// All view work is posted to the main looper with a one-second
									// delay. The runnable reads the static fields, not the local
									// copies, for money, fame and diamonds.
									handler = new Handler();
									handler.postDelayed(new Runnable() {
										public void run() {

											/** Info usuario **/
											viewPlantilla plantilla = new viewPlantilla(
													contexto, "0");
											plantilla.setContenido(dinero,
													imagen, nombre, fama,
													diamantes,tutorial);
											container.addView(plantilla);

											/* Ocultamos el Progress bar cargando */
											pb = (ProgressBar) findViewById(R.id.cargando);
											pb
													.setVisibility(View.GONE);

											/* Paramos animación del fondo */
											anim.stop();

											/* Inicio Resumen */
											LinearLayout ll = (LinearLayout) findViewById(R.id.bloqueResumen);
											// Reveals the summary block that the income, expense,
											// daily and per-second lines below fill.
											ll.setVisibility(View.VISIBLE);

											/* FUENTES */
											Typeface face = Typeface
													.createFromAsset(contexto
															.getAssets(),
															"fuentes/roboto.ttf");

											TextView tvr1 = (TextView) findViewById(R.id.resumen1);
											TextView tvr2 = (TextView) findViewById(R.id.resumen2);
											TextView tvr3 = (TextView) findViewById(R.id.resumen3);
											TextView tvr4 = (TextView) findViewById(R.id.resumen4);
											TextView tvr5 = (TextView) findViewById(R.id.resumen5);
											TextView tvr6 = (TextView) findViewById(R.id.nombreChatOnline);

											tvr1.setTypeface(face);
											tvr2.setTypeface(face);
											tvr3.setTypeface(face);
											tvr4.setTypeface(face);
											tvr5.setTypeface(face);
											tvr6.setTypeface(face);

											// The pattern "#,###.00" groups thousands and always
											// prints two decimals but forces no integer digit:
											// 1234.5 prints as 1,234.50 and 0.5 as .50.
											DecimalFormat formato = new DecimalFormat(
													"#,###.00");
											
											tvr2.setText("- Ingresos: "
													+ formato.format(ringresos)
													+ "€");
											tvr3.setText("- Gastos: "
													+ formato.format(rgastos)
													+ "€");
											tvr4.setText("- Beneficios/Dia: "
													+ formato.format(monytot)
													+ "€");
											// The per-second rate is the daily figure divided by
											// the 86,400 seconds in a day: 172,800 per day shows
											// 2.00 per second.
											tvr5.setText("- Dinero/Segundo: "
													+ formato.format(monytot
															/ (24 * 60 * 60))
													+ "€");

											// A pw2 of "1" hides the banner view entirely; any
											// other value loads a banner ad into it.
											if (pw2.equals("1")) {
												// CERRAMOS PUBLICIDAD
												View vv = findViewById(R.id.publi);
												vv.setVisibility(View.GONE);
											} else {

												/* AdMob */
												adView = (AdView) findViewById(R.id.publi);
												AdRequest adRequest = new AdRequest.Builder()
														.build();
												adView.loadAd(adRequest);
											}

											analytics = GoogleAnalytics
													.getInstance(contexto);
											tracker = analytics.newTracker("UA-XXXXXXXX-X");

											// The new-user event is sent at most once per setting
											// of the flag, because the flag is cleared right after
											// sending.
											if (newUser == true) {
												tracker.send(new HitBuilders.EventBuilder()
												.setCategory("Podemos")
												.setAction("newUser")
												.build());
												newUser=false;
											}

											view1 = (LinearLayout) findViewById(R.id.view1);										
											ImageView iv2 = (ImageView) findViewById(R.id.pablitobg);
											ImageView iv22 = (ImageView) findViewById(R.id.portada);
											// Picks the character animation and the home button
											// image from the leader value; for other values both
											// views keep the backgrounds they already have.
											if(lider_usuario == 1)
											{
												iv2.setBackgroundResource(R.drawable.rajoy);
												iv22.setBackgroundResource(R.drawable.selrajoy22);
											} else if (lider_usuario == 2) {
												iv2.setBackgroundResource(R.drawable.perico);
												iv22.setBackgroundResource(R.drawable.selsanchez22);
											} else if (lider_usuario == 3) {
												iv2.setBackgroundResource(R.drawable.castacoco);
												iv22.setBackgroundResource(R.drawable.selpablo22);
											}
											
											// getBackground must be read after
											// setBackgroundResource, so the AnimationDrawable
											// being started is the one just set.
											AnimationDrawable anim2 = (AnimationDrawable) iv2
													.getBackground();
											anim2.start();

											// The pending-messages button, the three bar images
											// and the two mission icons each get a frame animation
											// started here, which runs until their background is
											// replaced.
											Button b2 = (Button) findViewById(R.id.msgpendientes);
											b2.setBackgroundResource(R.drawable.mobi);
											AnimationDrawable anim2b = (AnimationDrawable) b2
													.getBackground();
											anim2b.start();

											ImageView imgBar = (ImageView) findViewById(R.id.regaloBar);
											imgBar.setBackgroundResource(R.drawable.bar00);
											AnimationDrawable animBar = (AnimationDrawable) imgBar
													.getBackground();
											animBar.start();

											ImageView imgBar2 = (ImageView) findViewById(R.id.barcenas);
											imgBar2.setBackgroundResource(R.drawable.car00);
											AnimationDrawable animBar2 = (AnimationDrawable) imgBar2
													.getBackground();
											animBar2.start();

											ImageView imgBar3 = (ImageView) findViewById(R.id.regaloCar2);
											imgBar3.setBackgroundResource(R.drawable.aex0);
											AnimationDrawable animBar3 = (AnimationDrawable) imgBar3
													.getBackground();
											animBar3.start();

											
											// Despertamos las Misiones
											TextView tvm1 = (TextView) findViewById(R.id.txtmisionesPend1);
											final TextView tvm2 = (TextView) findViewById(R.id.txtmisionesPend2);
											tvm1.setTypeface(face);
											tvm2.setTypeface(face);
											
											ImageView iv3 = (ImageView) findViewById(R.id.icoMision0);
											iv3.setBackgroundResource(R.drawable.msab);
											AnimationDrawable anim3 = (AnimationDrawable) iv3
													.getBackground();
											anim3.start();

											final TextView tvm3 = (TextView) findViewById(R.id.txtmisionesPend3);
											final TextView tvm4 = (TextView) findViewById(R.id.txtmisionesPend4);
											tvm3.setTypeface(face);
											tvm4.setTypeface(face);
											
											ImageView iv4 = (ImageView) findViewById(R.id.icoMision1);
											iv4.setBackgroundResource(R.drawable.mesp);
											AnimationDrawable anim4 = (AnimationDrawable) iv4
													.getBackground();
											anim4.start();

											// An active spy mission shows its block and counts
											// espTiempo down once per second on h11. With
											// espTiempo 2 the label shows 1, then 0, then -1
											// triggers the finished text and solucionarMisiones;
											// the first tick runs after 1 ms.
											if (esp.equals("1")) {
												LinearLayout llxx1 = (LinearLayout) findViewById(R.id.mision_esp);
												llxx1.setVisibility(View.VISIBLE);

												hora11 = espTiempo;
												h11 = new Handler();
												final Runnable r2 = new Runnable() {
													
													@SuppressLint("NewApi")
													public void run() {
														hora11--;
														tvm4.setText("["+Utils.timeCalculate(hora11)+"]");
														if (hora11 < 0) {
															// Clears the pending ticks of this handler before
															// resolving, so the countdown stops after its
															// finish.
															h11.removeCallbacksAndMessages(null);
															tvm4.setText("[¡Finalizado!]");
															solucionarMisiones();
														} else {
															h11.postDelayed(this, 1000);
														}
													}
												};
												h11.postDelayed(r2, 1);
											}

											// Sabotage countdown, the same scheme as the spy one
											// but driven by h12 and written to the second label.
											if (sab.equals("1")) {
												LinearLayout llxx2 = (LinearLayout) findViewById(R.id.mision_sab);
												llxx2.setVisibility(View.VISIBLE);

												hora12 = sabTiempo;
												h12 = new Handler();
												final Runnable r2 = new Runnable() {
													@SuppressLint("NewApi")
													public void run() {
														hora12--;
														tvm2.setText("["+Utils.timeCalculate(hora12)+"]");
														if (hora12 < 0) {
															h12.removeCallbacksAndMessages(null);
															tvm2.setText("[¡Finalizado!]");
															solucionarMisiones();
														} else {
															h12.postDelayed(this, 1000);
														}
													}
												};
												h12.postDelayed(r2, 1);

											}

											/* MENU VOZ */
											if (audio != 0) {

												// A non-zero audio value is the cooldown in seconds
												// still left, so the advisor stays blocked and the
												// wait label visible until it has counted down to
												// zero.
												flagblemos = false;
												final TextView iv = (TextView) findViewById(R.id.waitblemos);
												iv.setVisibility(View.VISIBLE);
												final Handler handlerx = new Handler();
												segundos = audio;
												final Runnable r = new Runnable() {
													public void run() {
														// Each tick shows and decrements segundos through
														// actualizarTemporizador and reposts itself; at zero
														// it hides the label and allows the advisor again.
														if (segundos > 0) {

															actualizarTemporizador();
															handler.postDelayed(
																	this, 1000);

														} else {
															loading = false;
															handlerx.removeCallbacksAndMessages(null);
															iv.setVisibility(View.GONE);
															flagblemos = true;
														}
													}
												};
												handlerx.postDelayed(r, 1);
											}

											/* TÍTULO */
											ImageView iv = (ImageView) findViewById(R.id.tituloSeccion);
											// Hides the section title image that covered the home
											// screen during loading.
											iv.setVisibility(View.GONE);

											// Counts one unemployed person down at start-up,
											// exactly as a tap on the character does.
											menosParados();

											Button b = (Button) findViewById(R.id.msgpendientes);

											// The pending-messages button is shown only when the
											// server reports newSms as "1".
											if (!newSms.equals("1"))
												b.setVisibility(View.GONE);
											else
												b.setVisibility(View.VISIBLE);

											// Views shared through static fields so that code
											// outside this activity instance can toggle the menu
											// bar, the chat input and the chat header.
											hs = (HorizontalScrollView) findViewById(R.id.horizontalmenu);
											inputchat = (RelativeLayout) findViewById(R.id.horizontalTextChat);
											botonChat = (ImageView) findViewById(R.id.sobresueldo);
											scroller = (ScrollView) findViewById(R.id.scroller);
											cabeceraChat = (RelativeLayout) findViewById(R.id.cabeceraChat);
											nombreChatOnline = (TextView) findViewById(R.id.nombreChatOnline);
											bloqueoDeUsuario = (ImageView) findViewById(R.id.bloqueoDeUsuario);

											/* INIT TOUCH */
											View.OnTouchListener cambiocolor = new View.OnTouchListener() {
												// Dims the touched button to 40 % opacity while it
												// is pressed and restores it on release or cancel;
												// returning false lets the click listener still run.
												@Override
												public boolean onTouch(View v,
														MotionEvent event) {
													switch (event.getAction()) {
													case MotionEvent.ACTION_DOWN:
														v.setAlpha(.4f);
														break;
													case MotionEvent.ACTION_UP:
													case MotionEvent.ACTION_CANCEL:
														v.setAlpha(1f);
														break;
													}
													return false;
												}
											};

											ImageView iv_11 = (ImageView) findViewById(R.id.comprarDiamantes);
											iv_11.setOnTouchListener(cambiocolor);

											ImageView iv_12 = (ImageView) findViewById(R.id.comprarTienda);
											iv_12.setOnTouchListener(cambiocolor);

											ImageView iv_13 = (ImageView) findViewById(R.id.cerrarPopupMisiones);
											ImageView iv_14 = (ImageView) findViewById(R.id.misionEspia);
											ImageView iv_15 = (ImageView) findViewById(R.id.misionSabotaje);
											ImageView iv_16 = (ImageView) findViewById(R.id.enviarSms);

											iv_13.setOnTouchListener(cambiocolor);
											iv_14.setOnTouchListener(cambiocolor);
											iv_15.setOnTouchListener(cambiocolor);
											iv_16.setOnTouchListener(cambiocolor);
											
											/** TAREA NOTIFICACIONES PUSH (GCM) **/
											TareaRegistroGCM tarea = new TareaRegistroGCM();
											// Registers for push messages off the main thread; the
											// task reports the id to the server only when it
											// differs from the stored one.
											tarea.execute(new String[] { "usuario" });

											/* RELOJ */
											final TextView tv = (TextView) plantilla
													.findViewById(R.id.dinero);
											// Money ticker: each second it handles a pending
											// incoming message, then adds one second of daily
											// earnings. With dinero 1000 and monytot 86,400 the
											// next value is 1001; cambiarDinero caps it at
											// dinero_maximo and stores it back in dinero.
											handler = new Handler();
											final Runnable r = new Runnable() {
												
												@SuppressLint("NewApi")
												public void run() {
													
													if(nuevoMensaje==1)
														nuevoSmsEY();											
													
													cambiarDinero(tv, dinero + (monytot / (24 * 60 * 60)));
													handler.postDelayed(this, 1000);
												}
											};
											handler.postDelayed(r, 1000);
											// Releases the guard set before the request, so from
											// here on the menu handlers accept input.
											popup = false;
											/* FIN - RELOJ */
											
											/* JUGAR CON MENSAJERO */
											if(launcher.equals("")==false && launcher.equals("mensajero"))
											{					
												// Simulates a tap on the messenger button, so its
												// click handler runs as if the user had pressed it.
												ImageView vv = (ImageView) findViewById(R.id.mensajero);
												vv.performClick();
											}
											
										}
									}, 1000);

								} else if (respuesta.equals("error")) {

									// An error reply clears the stored token and id and closes the
									// activity, so the next launch starts with registration.
									SharedPreferences prefs = getSharedPreferences(
											PortadaActivity.class.getSimpleName(),
											Context.MODE_PRIVATE);
									android.content.SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("token", "");
									editor.putString("idusuario", "0");
									editor.commit();
									finish();

								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0, JSONArray arg1) {
							super.onFailure(arg0, arg1);
						}

					});
					
					// Set right after sending, before any reply arrives, which keeps the call from
					// onResume that follows onCreate from sending a second request.
					carga = 1;
			}
		}

	}


	/**
	 * Shares the text kept in the view's tag as plain text, with the app name as both subject and
	 * chooser title.
	 */
	public void compartirImagen(View v)
	{
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = v.getTag().toString();
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, contexto.getString(R.string.app_name));
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, contexto.getString(R.string.app_name)));
	}



	/**
	 * Asks the server to resolve missions when a countdown passes zero. For each of esp and sab
	 * returned as "1" it hides that mission block and shows the pending-messages button, then
	 * toasts the server message.
	 */
	public void solucionarMisiones() {

		/* COMIENZO DEL CODIGO */
		if (Utils.verificaConexion(this)) {
			
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "https://www.servidor-juego.example/podemos/misiones.action.php?resolucionMision=1&idu="
						+ idusuario + "&token=" + token;

				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {

							JSONObject recorrido = (JSONObject) operation.get(0);
							final String error = recorrido.getString("error");

							// A non-empty error is ignored here: no toast is shown and the mission
							// blocks stay as they are.
							if (error.equals("") == true) {

								final String mensaje = recorrido.getString("mensaje");
								final String esp = recorrido.getString("esp");
								final String sab = recorrido.getString("sab");

								Button b = (Button) findViewById(R.id.msgpendientes);

								if (esp.equals("1")) {
									// Cerramos bloque
									LinearLayout ll = (LinearLayout) findViewById(R.id.mision_esp);
									ll.setVisibility(View.GONE);
									b.setVisibility(View.VISIBLE);
								}

								if (sab.equals("1")) {
									// Cerramos bloque
									LinearLayout ll = (LinearLayout) findViewById(R.id.mision_sab);
									ll.setVisibility(View.GONE);
									b.setVisibility(View.VISIBLE);
								}
								
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable arg0, JSONArray arg1) {
						super.onFailure(arg0, arg1);
					}

				});
				
			}
		
	}

	/**
	 * Appends the player's own chat bubble (template "112") stamped with the local time as HH:mm.
	 * The scroll is posted so it runs after the new child has been laid out and really reaches the
	 * bottom.
	 */
	public void nuevoSmsMio(final String sms) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
		String currentDateandTime = sdf.format(new Date());	
		viewPlantilla viewContenido2;
		viewContenido2 = new viewPlantilla(contexto, "112");
		viewContenido2.setChatConversacion("",currentDateandTime,sms,"0","0");
		view1.addView(viewContenido2);
		
		// Posting defers the scroll to the next pass of the message queue, when the list height
		// already includes the new row.
		scroller.post(new Runnable() {
	        public void run() {
	             scroller.fullScroll(ScrollView.FOCUS_DOWN);
	         }
	     });
	}
	
	/**
	 * Handles a message flagged by the ticker. Empty or "test" text only shows a banner naming the
	 * sender for two seconds; any other text is added to the chat as a bubble. Either way the
	 * pending fields are reset, so the ticker does not handle the same message twice.
	 */
	public void nuevoSmsEY() {
		final Button b = (Button) findViewById(R.id.msgpendientes);
		b.setVisibility(View.VISIBLE);
		
		// Messages from these two senders also refresh money, fame and the summary.
		if (nuevoMensajeNombre.equals("Sabotaje") || nuevoMensajeNombre.equals("Concursos")) {
			actualizamosResume();
		}
		
		if (nuevoMensajeTexto.equals("") || nuevoMensajeTexto.equals("test")) {
			TextView tv = (TextView) findViewById(R.id.nuevoMensajeSms);
			tv.setText("Nuevo Mensaje de "+nuevoMensajeNombre);
			
			final LinearLayout ll = (LinearLayout) findViewById(R.id.bloqueTop1);
			final LinearLayout ll2 = (LinearLayout) findViewById(R.id.bloqueTop2);
			final LinearLayout ll3 = (LinearLayout) findViewById(R.id.bloqueTop3);
			// Swaps the two top blocks for the banner; the posted runnable swaps them back after
			// 2000 ms.
			ll.setVisibility(View.GONE);
			ll2.setVisibility(View.GONE);
			ll3.setVisibility(View.VISIBLE);
			nuevoMensaje = 0;
			nuevoMensajeNombre = "";
			final Handler handler2 = new Handler();
			
			final Runnable r = new Runnable() {
		        public void run() {
		        	handler2.removeCallbacksAndMessages(null);
					ll.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.VISIBLE);
					ll3.setVisibility(View.GONE);
					
		        }
		    };
		    handler2.postDelayed(r, 1000*2);
		} else {

			// Empties the cells of the last two rows of the chat list before the new bubble is
			// added. With fewer than two children the start index is negative, getChildAt returns
			// null and the instanceof test skips it.
			for (int i = view1.getChildCount() - 2; i < view1.getChildCount(); i++) {
			    View child = view1.getChildAt(i);
			    if (child instanceof TableRow) {
			        TableRow row = (TableRow) child;
			        for (int x = 0; x < row.getChildCount(); x++) {
			            final View view = row.getChildAt(x);
			            ((ViewGroup) view).removeAllViews();
			        }
			    }
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");  
			String currentDateandTime = sdf.format(new Date());	
			viewPlantilla viewContenido2;
			viewContenido2 = new viewPlantilla(contexto, "111");
			// Incoming bubbles use template "111" and carry the message id and "1", where the
			// player's own bubbles pass "0" for both.
			viewContenido2.setChatConversacion("",currentDateandTime,nuevoMensajeTexto,nuevoMensajeId,"1");
			view1.addView(viewContenido2);
			nuevoMensajeTexto = "";
			nuevoMensaje = 0;
			nuevoMensajeNombre = "";
			nuevoMensajeId = "0";
			
    		scroller.post(new Runnable() {
                public void run() {
                     scroller.fullScroll(ScrollView.FOCUS_DOWN);
                 }
            });
		}

	}
	
	/**
	 * Back key, checked in this order: during a load the process exits; with a popup open the
	 * popups close; on a numbered screen below 1111 it returns home, first reopening the casino
	 * list for the slot, contest and casino admin screens; in a chat (1111) it returns to the
	 * messenger list; on the home screen it asks before exiting. Any exception also exits.
	 */
	@Override  
	public void onBackPressed() {  
		try {
			if (loading) {
				System.exit(0);
			} else if (popup) {
				TextView v = (TextView) findViewById(R.id.creditos);
				// cerrarPopup ignores its argument, so any view can be passed.
				cerrarPopup(v);
				
			} else if (pantalla>0 && pantalla<1111) {
				if (pantalla ==4) {
					hs.setVisibility(View.VISIBLE);
				}
				
				if (pantalla==41 || pantalla==15 || pantalla ==17) {
					hs.setVisibility(View.VISIBLE);
					ImageView iv = (ImageView) findViewById(R.id.eurovegas);
					iv.performClick();
				}
				// A click on the home button reaches the portada branch of opciones when accepted,
				// which resets pantalla to 0 and hides the content layer.
				ImageView iv = (ImageView) findViewById(R.id.portada);
				iv.performClick();
			} else if (pantalla==1111) {
				//mensajero
				ImageView iv = (ImageView) findViewById(R.id.mensajero);
				iv.performClick();
				
			}
			else {
				
				// System.exit ends the whole process, not only this activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Salir del Juego");
				builder.setMessage("Va a cerrar el Juego de Podemos");
				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton(android.R.string.yes, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						System.exit(0);
					}
				});

				builder.setNegativeButton(android.R.string.no, null).show();

			}
		} catch (Exception e1) {
			
			System.exit(0);
		}

	}  
	
	/**
	 * Toggles a chat block on the user whose id is in the view's tag, after a confirmation dialog.
	 * The reply says whether that user is now blocked ("1") and the icon is swapped to match.
	 */
	public void bloquearUsuario(final View v) {
		if (!popup) {
			if(!Utils.verificaConexion(this)) {
				// Offline, only the no-connection icon appears and no dialog opens.
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Silenciar Usuario");
				builder.setMessage("Con esta Opcion, bloqueas/Desbloqueas a este usuario");
				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton(android.R.string.yes, 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){     	
						AsyncHttpClient client = new AsyncHttpClient();	
						String urlDestino = "https://www.game-server.example/podemos/notificaciones.action.php?blockUser=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString();
						client.get(urlDestino, new JsonHttpResponseHandler() {						
							@Override
							public void onSuccess(JSONArray operation) {
								try {
									JSONObject recorrido = (JSONObject) operation.get(0);	
									String respuesta = recorrido.getString("error");
									String msg = recorrido.getString("mensaje");
									
									if(respuesta.equals("")) {
										String blockeo = recorrido.getString("blockeo");
										// Clears the old background first, then sets the image for
										// the new state.
										bloqueoDeUsuario.setBackgroundResource(0);
										if (blockeo.equals("1")) {
											bloqueoDeUsuario.setBackgroundResource(R.drawable.block);
										} else {
											bloqueoDeUsuario.setBackgroundResource(R.drawable.noblock);
										}
										
										Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
										
									} else if(respuesta.equals("error")) {
										
										Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
									}
									popup = false;
								} catch (JSONException e) {
									e.printStackTrace();
									popup = false;
								}
									
							}
							
							@Override
							public void onFailure(Throwable arg0) {
								super.onFailure(arg0);
								popup = false;
							}									
						});
					}
				});

				builder.setNegativeButton(android.R.string.no, null).show();
						

			}
		}
		popup = false;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Taps on the character only count once the initial load is done and no popup is open. The tap
	 * animation and sound play, and after 350 ms the leader's idle animation returns and one
	 * unemployed person is counted down.
	 */
	public void touch(View v) {
		if (!popup && carga == 1) {
			v.setBackgroundResource(R.drawable.touch);
			AnimationDrawable anim3 =  (AnimationDrawable) v.getBackground();
			anim3.start();
			sound.play(cai_pillo);
			handler = new Handler();
			final View vv = v;
			handler.postDelayed(new Runnable(){
				public void run(){
					if (lider == 1) vv.setBackgroundResource(R.drawable.rajoy);
					else if (lider == 2) vv.setBackgroundResource(R.drawable.perico);
					else if (lider == 3) vv.setBackgroundResource(R.drawable.castacoco);
					AnimationDrawable anim3 =  (AnimationDrawable) vv.getBackground();
					anim3.start();
					menosParados();
				}
			}, 350);			
		}
		
	}
	

	/**
	 * Formats and stores the money value capped at dinero_maximo: with a cap of 5000, 5200.75 is
	 * shown as 5,000.00€ and dinero becomes 5000. While dinero_maximo is still 0, any positive
	 * value is shown and stored as 0.
	 */
	public static void cambiarDinero(TextView tv, double dinerox) {
		DecimalFormat formato = new DecimalFormat("#,###.00");
		if (dinerox>dinero_maximo) dinerox = dinero_maximo;
		tv.setText(formato.format(dinerox)+"€");
		dinero = dinerox;
	}
	
	/**
	 * Decrements the locally stored unemployed counter. At 0 and at each exact million up to four
	 * million it reports the value to the server, which on success opens popup 11. For example
	 * 1,000,001 becomes 1,000,000 and triggers the report.
	 */
	private void menosParados() {
		TextView tv = (TextView) findViewById(R.id.paradosTotales);
		DecimalFormat formato = new DecimalFormat("#,###");
		if (parados>0) {
			parados--;
			if (parados==0 || parados==1000000 || parados==2000000 || parados==3000000 || parados==4000000) {
				if(!Utils.verificaConexion(this)) {
					ImageView iv = (ImageView) findViewById(R.id.noconex);
					iv.setVisibility(View.VISIBLE);
				} else {
					((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
					AsyncHttpClient client = new AsyncHttpClient();	
					String urlDestino = "https://www.game-server.example/podemos/parados.action.php?newAction=1&idu="+idusuario+"&token="+token+"&parados="+parados;
					client.get(urlDestino, new JsonHttpResponseHandler() {						
						@Override
						public void onSuccess(JSONArray operation) {
							try {
								JSONObject recorrido = (JSONObject) operation.get(0);	
								String respuesta = recorrido.getString("error");
								String msg = recorrido.getString("mensaje");
								
								if(respuesta.equals("")) {
									abrirPopup_manualmente(11);
								} else if(respuesta.equals("error")) {
									
									Toast.makeText(contexto,msg,Toast.LENGTH_SHORT).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
								
						}
						
						@Override
						public void onFailure(Throwable arg0, JSONArray arg1) {
							super.onFailure(arg0, arg1);
						}									
					});
				}
			} 
			// The counter is written back after every decrement, so a restart resumes from the
			// last value.
			SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("parados", parados);
			editor.commit();
		}
		// Grouped format: 1234567 shows as 1,234,567. Once the counter is 0 the text switches to
		// the full-employment bonus message.
		tv.setText("Parados Actuales: "+formato.format(parados));
		if (parados==0) tv.setText("Pleno Empleo: +5% Bonus");
	}
	
	/**
	 * Formats fame with thousands grouping and keeps the static copy in step with the label.
	 */
	public static void cambiarFama(TextView tv, Integer famax) {
		DecimalFormat formato = new DecimalFormat("#,###");
		tv.setText("Fama: "+formato.format(famax));
		fama = famax;
	}
	
	/**
	 * Same for diamonds: the label and the static field always change together.
	 */
	public static void cambiarDiamantes(TextView tv, Integer diamantesx) {
		DecimalFormat formato = new DecimalFormat("#,###");
		tv.setText("Diamantes: "+formato.format(diamantesx));
		diamantes = diamantesx;
	}
	
	
	
	/**
	 * Runs after onCreate and on every return. For a known user it saves the token and id again
	 * and calls comenzarJuego, which does nothing once carga is 1; on first launch onCreate has
	 * already set carga, so no second request is sent. The summary is refreshed only after the
	 * first load succeeded.
	 */
	@Override
	public void onResume() {
		 super.onResume();
		 
		if (!idusuario.equals("0")) {
			SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("token",token);
			editor.putString("idusuario",idusuario);
			editor.commit();
		 
			comenzarJuego();	
			
			// jugando is false until the initial load succeeds, so a return to the app during that
			// load does not start a parallel refresh.
			if (jugando) {
				actualizamosResume();
			}
		}
		 
	 }
	
	/**
	 * Refreshes money, fame, diamonds, the summary lines, the message button and the mission
	 * timers. loading guards it; the overlay shown here is released in the success, error,
	 * parse-failure and request-failure paths.
	 */
	public void actualizamosResume() {
		try {
			if (!loading) {
				if(!Utils.verificaConexion(this)) {
					ImageView iv = (ImageView) findViewById(R.id.noconex);
					iv.setVisibility(View.VISIBLE);
				} else {
					loading = true;
					((ImageView) findViewById(R.id.noconex)).setVisibility(View.GONE);
					loading();
					
					AsyncHttpClient client = new AsyncHttpClient();	
					String urlDestino = "https://www.game-server.example/podemos/usuario.action.php?viewUserResume=1&idu="+idusuario+"&token="+token;
					client.get(urlDestino, new JsonHttpResponseHandler() {						
						@Override
						public void onSuccess(JSONArray operation) {
							try {
								JSONObject recorrido = (JSONObject) operation.get(0);	
								String respuesta = recorrido.getString("respuesta");
								// Unlike the action handlers, the summary reply signals success
								// with respuesta "ok" rather than an empty error field.
								if(respuesta.equals("ok")) {
									float dinero_user = recorrido.getInt("dinero");
									Integer audio = recorrido.getInt("audio");
									String newSms = recorrido.getString("newSms");
									Integer fama = recorrido.getInt("fama");
									Integer diamantes = recorrido.getInt("diamantes");
									float ringresos = recorrido.getInt("ringresos");
									float rgastos = recorrido.getInt("rgastos");
									float monytot_user = recorrido.getInt("monytot");
									monytot = monytot_user;
									
									String esp = recorrido.getString("esp");
									Integer espTiempo = recorrido.getInt("espTiempo");
									
									String sab = recorrido.getString("sab");
									Integer sabTiempo = recorrido.getInt("sabTiempo");
									
									temporizador = recorrido.getString("temporizador");
									
									TextView tvr2 = (TextView)findViewById(R.id.resumen2);
									TextView tvr3 = (TextView)findViewById(R.id.resumen3);
									TextView tvr4 = (TextView)findViewById(R.id.resumen4);
									TextView tvr5 = (TextView)findViewById(R.id.resumen5);
									
									DecimalFormat formato = new DecimalFormat("#,###.00");
									tvr2.setText("- Ingresos: "+formato.format(ringresos)+"€");
									tvr3.setText("- Gastos: "+formato.format(rgastos)+"€");
									tvr4.setText("- Beneficios/Dia: "+formato.format(monytot)+"€");
									tvr5.setText("- Dinero/Segundo: "+formato.format(monytot/86400)+"€");
									
									Button b = (Button) findViewById(R.id.msgpendientes);
									if (!newSms.equals("1")) b.setVisibility(View.GONE);
									else b.setVisibility(View.VISIBLE);
									
									TextView diamantex = (TextView) findViewById(R.id.creditos);
									cambiarDiamantes(diamantex, diamantes);
									
									TextView famax = (TextView) findViewById(R.id.fama);
									cambiarFama(famax, fama);
									
									TextView dinerox = (TextView) findViewById(R.id.dinero);
									cambiarDinero(dinerox, dinero_user);
									
									// Only the remaining seconds are stored; a cooldown runnable
									// already running continues from the new value.
									segundos = 0;
									if (audio > 0) segundos = audio;	
									
									// For an inactive mission the timer is set to 1, so a
									// countdown still running reaches 0 on its next tick and -1 on
									// the one after, which ends it through its finish path. On the
									// missions screen (5) the row timers hora1 and hora2 follow as
									// well.
									if (esp.equals("1")) {
										hora11 = espTiempo;
										if (pantalla==5) hora1 = espTiempo;
									} else { 
										hora11 = 1; 
										if (pantalla==5) hora1 = 1;
									}
									
									if (sab.equals("1")) {
										hora12 = sabTiempo;
										if (pantalla==5) hora2 = sabTiempo;
									} else { 
										hora12 = 1; 
										hora2 = 1; 
									}
									
									// Success hides the overlay, releases the guard and closes any
									// keyboard left open.
									loader.setVisibility(View.GONE);	
									loading = false;
									hideKeyboard();
									
								} else if(respuesta.equals("error")) {
									Toast.makeText(contexto,"Problemas con la conexion. Vuelva a ejecutar el juego.",Toast.LENGTH_SHORT).show();
									loader.setVisibility(View.GONE);	
									loading = false;
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
								loader.setVisibility(View.GONE);
								loading = false;
							}
								
						}
						
						@Override
						public void onFailure(Throwable arg0) {
							super.onFailure(arg0);
							// release the loading state so later refreshes and the back key keep working
							loader.setVisibility(View.GONE);
							loading = false;
						}									
					});
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Shows the tiled background and animates the title image; used only before registration
	 * opens.
	 */
	@SuppressLint("NewApi")
	public void cargarPortada() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bmp);
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		grancointainer.setBackground(bitmapDrawable);
		
		ImageView search = (ImageView) findViewById(R.id.tituloSeccion);
		Animaciones.animarView(search,"noria");
		
	}

/*
 * Valores de pantalla:
 *
 *   0:portada
 *   1:edificios
 *   2:habilidades
 *   3:tropas
 *   5:misiones
 *   6:ranking
 *   7:finanzas
 *   8:opciones
 *   9:power ups
 *
 */
	public void asesor(View v){
		// The Wi-Fi state is read on its own because the audio plays only when Wi-Fi is connected
		// or connecting; mobile data alone is refused.
		ConnectivityManager  conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		// Only one popup at a time; popup stays true from here until playback completes or fails to start.
		if(popup == false){
				if(Utils.verificaConexion(PortadaActivity.this) &&
				  (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)) {
					// flagblemos false means the five-minute cooldown is still running; the else
					// branch explains that to the player.
					if (flagblemos) {
							popup = true;
							// Records the audio request before playback starts.
							tracker.send(new HitBuilders.EventBuilder()
							        .setCategory("Opciones")
							        .setAction("AudioPablemos")
							        .build());

							ImageView iv = (ImageView)findViewById(R.id.noconex);
							iv.setVisibility(View.GONE);

							ImageView iv2 = (ImageView)findViewById(R.id.pablitobg);

							// The character switches to the talking animation for the length of
							// the audio.
							iv2.setBackgroundResource(R.drawable.asesorando);
							AnimationDrawable anim3 = (AnimationDrawable) iv2.getBackground();
							anim3.start();
							String mp3 = "http://media.example/podemos/usuarios/sound.wav";
							mp = new MediaPlayer();
							// When playback ends: restore the leader animation, release the
							// player, claim the reward from the server, flash the bonus image for
							// 1750 ms and start a five-minute cooldown.
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer arg0) {
									ImageView iv2 = (ImageView)findViewById(R.id.pablitobg);
									if(lider == 1) iv2.setBackgroundResource(R.drawable.rajoy);
									else if(lider == 2)	iv2.setBackgroundResource(R.drawable.perico);
									else if(lider == 3)	iv2.setBackgroundResource(R.drawable.castacoco);

									AnimationDrawable anim2 = (AnimationDrawable) iv2.getBackground();
									anim2.start();
									popup = false;
									mp.stop();
									mp.release();
									// Blocks new requests until the cooldown runnable sets it back
									// to true.
									flagblemos = false;

									// Regala 5000 por escuchar el audio
									AsyncHttpClient client = new AsyncHttpClient();
									String urlDestino = "https://media.example/podemos/audio.action.php?newAudio=1&idu="
									             + idusuario + "&token="+token;
									client.get(urlDestino,new JsonHttpResponseHandler(){
										@Override
										public void onSuccess(JSONArray operation){
									        try {
									            JSONObject recorrido = (JSONObject)operation.get(0);
									            String respuesta = recorrido.getString("error");
									            String msg= recorrido.getString("mensaje");

									            // An empty error means the reward was granted; the
									            // returned balance replaces the displayed money
									            // through cambiarDinero, and so is capped like any
									            // other value.
									            if(respuesta.equals("")){
									            	float dinerito= recorrido.getInt("dinero");
													TextView tv = (TextView)findViewById(R.id.dinero);
													cambiarDinero(tv, dinerito);
									            }
									            else if(respuesta.equals("error")){
									            	Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
									            }
									        } catch (JSONException e) {
									            e.printStackTrace();
									        }
										}

										@Override
										public void onFailure(Throwable arg0, JSONArray arg1) {
											super.onFailure(arg0, arg1);
										}
									});

									// el mas5000
									final Handler handler2 = new Handler();
									// The bonus image is shown straight away and hidden by the
									// runnable posted 1750 ms later, independent of the reward
									// reply.
									final ImageView iv0 = (ImageView)findViewById(R.id.mas5000);
									iv0.setVisibility(View.VISIBLE);
									Runnable r0 = new Runnable() {
										@Override
										public void run() {
											handler2.removeCallbacksAndMessages(null);
											iv0.setVisibility(View.GONE);
										}
									};
									handler2.postDelayed(r0, 1750);

									final TextView iv = (TextView)findViewById(R.id.waitblemos);
									iv.setVisibility(View.VISIBLE);
									final Handler handlerx = new Handler();
									 // 60 * 5 - 1 = 299, so the first tick shows 04:59 and the
									 // label counts down from there.
									 segundos=60*5-1;
									 Runnable r = new Runnable() {
										public void run() {
											if(segundos > 0){
												actualizarTemporizador();
												handler.postDelayed(this, 1000);
											}else{
												loading = false;
												handlerx.removeCallbacksAndMessages(null);
												iv.setVisibility(View.GONE);
												flagblemos = true;
											}
										}
									 };
									 handlerx.postDelayed(r, 1);
								}
							});
							// Playback starts in onPrepared, after prepareAsync has finished
							// without blocking the main thread.
							mp.setOnPreparedListener(this);

							try {
								mp.setDataSource(mp3);
								mp.prepareAsync();
							} catch (IOException e) {
								// If the data source cannot be set, the guard is released and the
								// player freed so a later attempt starts clean.
								Toast.makeText(contexto, "No puede reproducirse", Toast.LENGTH_SHORT).show();
								popup = false;
								mp.release();
							}
						}
						else{
							// Reached when flagblemos is false, that is while the cooldown is
							// still counting.
							Toast.makeText(contexto, "Puedes escuchar a Pablemos solo cada 5 minutos para recibir 5.000€"
									, Toast.LENGTH_SHORT).show();
						}
					}
					else{
						ImageView iv = (ImageView)findViewById(R.id.noconex);
						iv.setVisibility(View.VISIBLE);
						Toast.makeText(contexto, "Para escuchar a Pablemos debes estar conectado a Wifi"
								, Toast.LENGTH_SHORT).show();
					}
				}
			}

	/**
	 * Formats segundos as mm:ss for 0 to 299 by taking the minute from the range and the seconds
	 * from the remainder, then subtracts one. 125 falls in 120 to 179 and 125 % 120 = 5, so the
	 * text is 02:05. Values of 300 or more keep 00:00; callers only call it while segundos is
	 * above 0.
	 */
	public void actualizarTemporizador(){
		TextView tvt = (TextView)findViewById(R.id.waitblemos);
		String string = "00:00";
		if(segundos < 10){
			string = "00:0"+segundos;
		 }
		 else if(segundos >= 10 && segundos < 60){
			string = "00:"+segundos;
		 }
		 else if(segundos > 59 && segundos < 120){
			Integer tmp = segundos%60;
			if(tmp<10){
				string = "01:0"+segundos%60;
			}else{
				string = "01:"+segundos%60;
			}
		 }
		 else if(segundos >= 120 && segundos < 180){
			 Integer tmp = segundos%120;
			 if(tmp<10){
					string = "02:0"+segundos%120;
				}else{
					string = "02:"+segundos%120;
				}
		 }
		 else if(segundos >= 180 && segundos < 240){
			 Integer tmp = segundos%180;
			 if(tmp<10){
					string = "03:0"+segundos%180;
				}else{
					string = "03:"+segundos%180;
				}
		 }
		 else if(segundos >= 240 && segundos < 300){
			 Integer tmp = segundos%240;
			 if(tmp<10){
					string = "04:0"+segundos%240;
				}
				else{
					string = "04:"+segundos%240;
				}
		 }

		// Counting down here means each call both displays and consumes one second.
		segundos--;
		tvt.setText("Siguiente Audio en "+string);
	}

	/**
	 * Shows the loading overlay; the response handlers hide it again through loader.
	 */
	public void loading(){
		RelativeLayout r= (RelativeLayout)findViewById(R.id.cargando2);
		r.setVisibility(View.VISIBLE);
	}

	/**
	 * Menu handler for the main sections. It clears the section timers and then, if nothing else
	 * is running and the device is online, marks loading, empties the content area, restores the
	 * previous section's button image, sets pantalla and builds the chosen section through
	 * picasso. Only the home branch clears loading here; every other branch leaves it true.
	 */
	public void opciones(View v){
		pb = (ProgressBar) findViewById(R.id.cargando);
		pb.setVisibility(View.GONE);
		// Stops every countdown of the screen being left. Handlers not yet created are skipped, so
		// a running one after them is still cleared.
		try{
			if (h1 != null) h1.removeCallbacksAndMessages(null);
			if (h2 != null) h2.removeCallbacksAndMessages(null);
			if (h3 != null) h3.removeCallbacksAndMessages(null);
			if (h4 != null) h4.removeCallbacksAndMessages(null);
			if (h5 != null) h5.removeCallbacksAndMessages(null);
			if (h6 != null) h6.removeCallbacksAndMessages(null);
			if (h7 != null) h7.removeCallbacksAndMessages(null);
			if (h8 != null) h8.removeCallbacksAndMessages(null);
			if (h9 != null) h9.removeCallbacksAndMessages(null);
			if (h10 != null) h10.removeCallbacksAndMessages(null);
		}catch(Exception e){}
		// The timers above are cleared even when the switch is refused, so a click during a load
		// still stops them.
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else{
				loading= true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);

				loading();
				view1.removeAllViews();
				//desactivamos el fondo de asesoria
				ImageView iv0 = (ImageView)findViewById(R.id.asesoria);
				iv0.setVisibility(View.GONE);


				LinearLayout ll = (LinearLayout)findViewById(R.id.contenedorCapa);
				ll.setVisibility(View.VISIBLE);

				// desactivamos el boton anterior
				switch (pantalla) {
					// Restores the unselected image of the section being left; 4 and 15 share the
					// casino button, and screens not listed here have no button to reset.
					case 1: ImageView imagen1 = (ImageView)findViewById(R.id.edificios);
							imagen1.setBackgroundResource(R.drawable.edificios2); break;
					case 2: ImageView imagen2 = (ImageView)findViewById(R.id.habilidades);
							imagen2.setBackgroundResource(R.drawable.habilidades2); break;
					case 3: ImageView imagen3 = (ImageView)findViewById(R.id.tropas);
							imagen3.setBackgroundResource(R.drawable.tropas2); break;
					case 4:
					case 15:  ImageView imagen4 = (ImageView)findViewById(R.id.eurovegas);
							imagen4.setBackgroundResource(R.drawable.eurovegas2);	break;
					case 5:  ImageView imagen5 = (ImageView)findViewById(R.id.misiones);
							imagen5.setBackgroundResource(R.drawable.misiones2); break;
					case 18: ImageView imagen18 = (ImageView)findViewById(R.id.news);
						     imagen18.setBackgroundResource(R.drawable.noticias); break;
					case 6:  ImageView imagen6 = (ImageView)findViewById(R.id.ranking);
							imagen6.setBackgroundResource(R.drawable.ranking2); break;
					case 7:  ImageView imagen7 = (ImageView)findViewById(R.id.oficina);
							imagen7.setBackgroundResource(R.drawable.oficina2); break;
					case 8:  ImageView imagen8 = (ImageView)findViewById(R.id.config);
							imagen8.setBackgroundResource(R.drawable.config2); break;
					case 9: ImageView imagen9 = (ImageView)findViewById(R.id.powerups);
							imagen9.setBackgroundResource(R.drawable.powerups2); break;
				}

				// Each branch records an analytics event where there is one, sets pantalla,
				// highlights the pressed button and asks picasso to build the screen.
				switch (v.getId()) {
						case R.id.eurovegas:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Casino")
						        .build());

							// Casino list: the menu bar must be visible again, since the slot
							// screen hides it.
							pantalla = 4;
							hs.setVisibility(View.VISIBLE);
							v.setBackgroundResource(R.drawable.eurovegas);

							picasso pEuroVegas = new picasso (contexto);
							pEuroVegas.montarListadoEurovegas();
							break;

						case R.id.concursomensualranking:
							hs.setVisibility(View.VISIBLE);
							pantalla = 15;
							picasso pConcursomensualcasinos = new picasso (contexto);
							pConcursomensualcasinos.montarConcursoMensualCasinos();
							break;

						case R.id.administrarCasino:
							pantalla = 17;
							picasso pcasino = new picasso (contexto);
							pcasino.montarCasinoAdmin();
							break;

						case R.id.comprarTienda:
						case R.id.comprarCasino:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Tienda")
						        .build());

							// Both shop buttons open the same store screen; pantalla 12 has no
							// reset entry in the switch above.
							pantalla = 12;

							picasso pTienda = new picasso (contexto);
							pTienda.montarTienda();
							break;

						case R.id.concursomensual:
							pantalla = 14;
							picasso pconcursomensual = new picasso (contexto);
							pconcursomensual.montarConcursoMensual();
							break;

						case R.id.monopolios:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Monopolios")
						        .build());
							 pantalla = 11;
							picasso pwiki = new picasso (contexto);
							pwiki.montarMonopolios();
							break;

						case R.id.edificios:
							tracker.send(new HitBuilders.EventBuilder()
						        .setCategory("Opciones")
						        .setAction("Edificios")
						        .build());


					pantalla = 1;
					v.setBackgroundResource(R.drawable.edificios);
					picasso pedificios = new picasso (contexto);
					pedificios.montarEdificios();
					break;

					// Four buttons lead to the first ranking page, and the send-message icon is
					// made visible for the ranking rows.
					case R.id.ranking:
					case R.id.ranking2:
					case R.id.cancelar_22:
					case R.id.cancelar_11:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Ranking")
					        .build());


						pantalla = 6;
						ImageView iv5 = (ImageView)findViewById(R.id.enviarSms);
						iv5.setVisibility(View.VISIBLE);
						v.setBackgroundResource(R.drawable.ranking);
						picasso p6= new picasso(contexto);
						p6.montarRanking("0");
						break;

					case R.id.news:

						pantalla = 18;
						v.setBackgroundResource(R.drawable.noticias2);
						tracker.send(new HitBuilders.EventBuilder()
						    .setCategory("Opciones")
						    .setAction("Noticias")
						    .build());
						picasso p18= new picasso(contexto);
						p18.montarRedSocial("http://www.podemos.example/news.php");
						break;

					case R.id.oficina:
						pantalla = 7;
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Finanzas")
				        .build());

						v.setBackgroundResource(R.drawable.oficina);
						picasso p7= new picasso(contexto);
						p7.montarOficina();
						break;

					case R.id.config:
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Opciones")
				        .build());

					pantalla = 8;
					v.setBackgroundResource(R.drawable.config);
					picasso p8= new picasso(contexto);
					p8.montarOpciones();
					break;

					case R.id.tropas:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Tropas")
					        .build());

					pantalla = 3;
					v.setBackgroundResource(R.drawable.tropas);
					picasso ptropas = new picasso (contexto);
					ptropas.montarTropas();
					break;

					// Home: no request is built, so the overlay and the guard are released here
					// and the content layer hidden, which shows the home view again.
					case R.id.portada:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Portada")
					        .build());

						pantalla  =  0;
						iv0.setVisibility(View.VISIBLE);
						loader.setVisibility(View.GONE);
						ll.setVisibility(View.GONE);
						loading = false;
						break;

					// Messenger list: the chat header and input are hidden, the selected chat is
					// cleared and the pending-messages button hidden, since the list is being
					// opened.
					case R.id.mensajero:
					case R.id.mensajero2:
						cabeceraChat.setVisibility(View.GONE);
						hs.setVisibility(View.VISIBLE);
						inputchat.setVisibility(View.GONE);
						idchatToken="";
						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Mensajero")
				        .build());

						pantalla =  10;

						Button b = (Button)findViewById(R.id.msgpendientes);
						b.setVisibility(View.GONE);
						picasso pMensajero = new picasso(contexto);
						pMensajero.montarMensajero("0");
						break;

					case R.id.habilidades:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Habilidades")
					        .build());

					pantalla = 2;
					v.setBackgroundResource(R.drawable.habilidades);
					picasso phabilidades= new picasso (contexto);
					phabilidades.montarHabilidades();
					 break;

					// Both the menu button and the mission box on the home screen open missions;
					// only the menu button gets highlighted.
					case R.id.cajaMisiones:
					case R.id.misiones:

						cabeceraChat.setVisibility(View.GONE);
						hs.setVisibility(View.VISIBLE);
						inputchat.setVisibility(View.GONE);
						idchatToken="";

						tracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Opciones")
				        .setAction("Misiones")
				        .build());

						pantalla = 5;
						if(v.getId() == R.id.misiones){
							v.setBackgroundResource(R.drawable.misiones);
							picasso pmisiones= new picasso (contexto);
							pmisiones.montarMisiones();
						}else{
							picasso pmisiones2 = new picasso (contexto);
							pmisiones2.montarMisiones();
						}
						break;

					case R.id.powerups:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("PowerUps")
					        .build());

					pantalla = 9;
					v.setBackgroundResource(R.drawable.powerups);
					picasso ppowerups= new picasso (contexto);
					ppowerups.montarPowerUps();
					break;
					case R.id.barcenas:
						tracker.send(new HitBuilders.EventBuilder()
					        .setCategory("Opciones")
					        .setAction("Barcenas")
					        .build());

						pantalla = 16;
						picasso pbarcenas = new picasso (contexto);
						pbarcenas.montarBarcenas();
						break;

			}
		}
	}
}

	/**
	 * Opens the diamond store activity after recording the event; pantalla 13 is set before
	 * leaving, and nothing here checks popup or loading.
	 */
	public void comprarDiamantes(View v){
		tracker.send(new HitBuilders.EventBuilder()
        .setCategory("Opciones")
        .setAction("Diamantes")
        .build());

		pantalla = 13;
		Intent intent = new Intent(PortadaActivity.this, TiendaActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens the slot machine of the casino whose id is in the tag: the bet returns to 20, the menu
	 * bar is hidden and pantalla becomes 41, so the back key returns to the casino list.
	 */
	public void jugarCasino(View v){
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				loading = true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);
				loading();

				pantalla = 41;
				view1.removeAllViews();
				apuesta = "20";
				hs.setVisibility(View.GONE);
				picasso p41= new picasso(contexto);
				p41.montarEurovegas(v.getTag().toString());
			}
		}
	}

	/**
	 * Paging for the ranking and messenger lists; the tag holds the page to load. The two ranking
	 * arrows build ranking pages, any other view builds a messenger page.
	 */
	public void masPaginado(View v){
		if(popup == false && loading == false){
			if(!Utils.verificaConexion(PortadaActivity.this)){
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				loading = true;
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);
				loading();
				view1.removeAllViews();
				if(v.getId() == R.id.masRanking ||  v.getId() == R.id.menosRanking){
					picasso p6= new picasso(contexto);
					p6.montarRanking(v.getTag().toString());
				}else{
					picasso p6= new picasso(contexto);
					p6.montarMensajero(v.getTag().toString());
				}
			}
		}
	}
	
	
	
	// COMPRAR UN EDIFICIO
	@SuppressWarnings({ "unchecked", "deprecation" })
	public void comprarEdificio(final View v) {
		
		// Buys one building of the type in the tag (1 to 10). The reply carries money, daily
		// earnings, fame, the new count and price, a tutorial step and a JSON string of row
		// timers; the screen is updated from it and popup is released in every reply path.
		if(!popup){
			if(!Utils.verificaConexion(this)){
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}else{
				popup=true;
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);
				
				final AsyncHttpClient client = new AsyncHttpClient();
				final String urlDestino = "https://www.gameserver.example/podemos/edificios.action.php?newBuild=1&idu="+idusuario+"&token="+token+"&edificio="+v.getTag().toString();
				
				client.get(urlDestino, new JsonHttpResponseHandler() {
					
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								// COGER EDIFICIOS Y NUMERO DE EDIFICIOS
								float dinero_user = recorrido.getInt("dinero");
								float monytot_user = recorrido.getInt("monytot");
								Integer fama_user = recorrido.getInt("fama");
								String numeroEdificio = recorrido.getString("numeroEdificio");
								String precioEdificio = recorrido.getString("precioEdificio");
								String horas = recorrido.getString("horas");
								
								try {
									// horas is a JSON array whose element i has the key hora(i+1):
									// [{"hora1":"0"},{"hora2":"45"}] marks row 1 ready and row 2
									// waiting. Ready rows hide the timer label and show the button
									// at full opacity; waiting rows show an empty label and dim
									// the button to 0.4.
									JSONArray jsonArray = new JSONArray(horas);
										
									for(int i = 0; i < jsonArray.length(); i++){
										JSONObject recorrido2=(JSONObject) jsonArray.get(i);
										String hora = recorrido2.getString("hora"+(i+1));
							
										switch (i) {
									    case 0:
									        TextView tv1=(TextView)findViewById(R.id.titulo1_4);
									        TextView tvTmp=(TextView)findViewById(R.id.botonsel_1);
									        hora1=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv1.setVisibility(View.GONE);
												tvTmp.setAlpha(1);
											}else{
												tv1.setVisibility(View.VISIBLE);
												tv1.setText("");
												tvTmp.setAlpha((float) 0.4);
											}
									        break;
									    case 1:
									    	TextView tv2=(TextView)findViewById(R.id.titulo2_4);
									        TextView tvTmp2=(TextView)findViewById(R.id.botonsel_2);
									        hora2=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv2.setVisibility(View.GONE);
												tvTmp2.setAlpha(1);
											}else{
												tv2.setVisibility(View.VISIBLE);
												tv2.setText("");
												tvTmp2.setAlpha((float) 0.4);
											}
									        break;
									    case 2:
									    	TextView tv3=(TextView)findViewById(R.id.titulo3_4);
									    	TextView tvTmp3=(TextView)findViewById(R.id.botonsel_3);
									        hora3=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv3.setVisibility(View.GONE);
												tvTmp3.setAlpha(1);
											}else{
												tv3.setVisibility(View.VISIBLE);
												tv3.setText("");
												tvTmp3.setAlpha((float) 0.4);
											}
									        break;
									    case 3:
									    	TextView tv4=(TextView)findViewById(R.id.titulo4_4);
									    	TextView tvTmp4=(TextView)findViewById(R.id.botonsel_4);
									        hora4=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv4.setVisibility(View.GONE);
												tvTmp4.setAlpha(1);
											}else{
												tv4.setVisibility(View.VISIBLE);
												tv4.setText("");
												tvTmp4.setAlpha((float) 0.4);
											}
									        break;
									    case 4:
									    	TextView tv5=(TextView)findViewById(R.id.titulo5_4);
									    	TextView tvTmp5=(TextView)findViewById(R.id.botonsel_5);
									        hora5=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv5.setVisibility(View.GONE);
												tvTmp5.setAlpha(1);
											}else{
												tv5.setVisibility(View.VISIBLE);
												tv5.setText("");
												tvTmp5.setAlpha((float) 0.4);
											}
									        break;
									    case 5:
									    	TextView tv6=(TextView)findViewById(R.id.titulo6_4);
									    	TextView tvTmp6=(TextView)findViewById(R.id.botonsel_6);
									        hora6=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv6.setVisibility(View.GONE);
												tvTmp6.setAlpha(1);
											}else{
												tv6.setVisibility(View.VISIBLE);
												tv6.setText("");
												tvTmp6.setAlpha((float) 0.4);
											}
									        break;
									    case 6:
									    	TextView tv7=(TextView)findViewById(R.id.titulo7_4);
									    	TextView tvTmp7=(TextView)findViewById(R.id.botonsel_7);
									        hora7=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv7.setVisibility(View.GONE);
												tvTmp7.setAlpha(1);
											}else{
												tv7.setVisibility(View.VISIBLE);
												tv7.setText("");
												tvTmp7.setAlpha((float) 0.4);
											}
									        break;
									    case 7:
									    	TextView tv8=(TextView)findViewById(R.id.titulo8_4);
									    	TextView tvTmp8=(TextView)findViewById(R.id.botonsel_8);
									        hora8=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv8.setVisibility(View.GONE);
												tvTmp8.setAlpha(1);
											}else{
												tv8.setVisibility(View.VISIBLE);
												tv8.setText("");
												tvTmp8.setAlpha((float) 0.4);
											}
									        break;
									    case 8:
									    	TextView tv9=(TextView)findViewById(R.id.titulo9_4);
									    	TextView tvTmp9=(TextView)findViewById(R.id.botonsel_9);
									        hora9=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv9.setVisibility(View.GONE);
												tvTmp9.setAlpha(1);
											}else{
												tv9.setVisibility(View.VISIBLE);
												tv9.setText("");
												tvTmp9.setAlpha((float) 0.4);
											}
									        break;
									    case 9:
									    	TextView tv10=(TextView)findViewById(R.id.titulo10_4);
									    	TextView tvTmp10=(TextView)findViewById(R.id.botonsel_10);
									        hora10=Integer.parseInt(hora);
											if(hora.equals("0")){
												tv10.setVisibility(View.GONE);
												tvTmp10.setAlpha(1);
											}else{
												tv10.setVisibility(View.VISIBLE);
												tv10.setText("");
												tvTmp10.setAlpha((float) 0.4);
											}
									        break;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							
								// Tutorial steps are tied to building types: type 1 at step "1"
								// opens popup 38, 2 at "2" popup 39, 3 at "3" popup 40, 4 at "4"
								// popup 41 and 5 at "6" popup 43. popup is cleared before clicking
								// home because opciones ignores clicks while it is true;
								// abrirPopup_manualmente then sets it again.
								if(v.getTag().toString().equals("1")){
									TextView tv=(TextView)findViewById(R.id.titulo1_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_1);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("1")){
										popup=false;
										ImageView iv = (ImageView) findViewById(R.id.portada);
										iv.performClick();
										abrirPopup_manualmente(38);
										
										// The step is kept in the tutorial button's tag for
										// tutorialAction, and the buildings button is dimmed and
										// made unclickable until that step enables it again.
										iv = (ImageView) findViewById(R.id.tutoMisiones);iv.setTag("1");
										iv = (ImageView) findViewById(R.id.edificios);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
									}
								}else if(v.getTag().toString().equals("2")){
									TextView tv=(TextView)findViewById(R.id.titulo2_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_2);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("2")){
										popup=false;
										ImageView iv = (ImageView) findViewById(R.id.portada);
										iv.performClick();
										abrirPopup_manualmente(39);
										
										iv = (ImageView) findViewById(R.id.tutoMisiones);iv.setTag("2");
										iv = (ImageView) findViewById(R.id.edificios);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
									}
								}else if(v.getTag().toString().equals("3")){
									TextView tv=(TextView)findViewById(R.id.titulo3_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_3);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("3")){
										popup=false;
										ImageView iv = (ImageView) findViewById(R.id.portada);
										iv.performClick();
										abrirPopup_manualmente(40);
										
										iv = (ImageView) findViewById(R.id.tutoMisiones);iv.setTag("3");
										// Step 3 also dims and disables the troops button along
										// with the buildings button.
										iv = (ImageView) findViewById(R.id.tropas);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
										iv = (ImageView) findViewById(R.id.edificios);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
									}
								}else if(v.getTag().toString().equals("4")){
									TextView tv=(TextView)findViewById(R.id.titulo4_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_4);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("4")){
										popup=false;
										ImageView iv = (ImageView) findViewById(R.id.portada);
										iv.performClick();
										abrirPopup_manualmente(41);
										
										iv = (ImageView) findViewById(R.id.tutoMisiones);iv.setTag("4");
										iv = (ImageView) findViewById(R.id.edificios);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
									}
								}else if(v.getTag().toString().equals("5")){
									TextView tv=(TextView)findViewById(R.id.titulo5_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_5);
									tv1.setText(numeroEdificio+"");
									
									String tutorial = recorrido.getString("tutorial");
									if(tutorial.equals("6")){
										popup=false;
										ImageView iv = (ImageView) findViewById(R.id.portada);
										iv.performClick();
										abrirPopup_manualmente(43);
										
										iv = (ImageView) findViewById(R.id.tutoMisiones);iv.setTag("6");
										iv = (ImageView) findViewById(R.id.edificios);
										iv.setAlpha((float) 0.4);iv.setClickable(false);
									}
								}else if(v.getTag().toString().equals("6")){
									TextView tv=(TextView)findViewById(R.id.titulo6_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_6);
									tv1.setText(numeroEdificio+"");
								}else if(v.getTag().toString().equals("7")){
									TextView tv=(TextView)findViewById(R.id.titulo7_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_7);
									tv1.setText(numeroEdificio+"");
								}else if(v.getTag().toString().equals("8")){
									TextView tv=(TextView)findViewById(R.id.titulo8_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_8);
									tv1.setText(numeroEdificio+"");
								}else if(v.getTag().toString().equals("9")){
									TextView tv=(TextView)findViewById(R.id.titulo9_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_9);
									tv1.setText(numeroEdificio+"");
								}else if(v.getTag().toString().equals("10")){
									TextView tv=(TextView)findViewById(R.id.titulo10_1);
									tv.setText("- Precio: "+precioEdificio+"€");
									TextView tv1=(TextView)findViewById(R.id.total_10);
									tv1.setText(numeroEdificio+"");
								}
								
								
								
								// MOSTRAR FAMA, DINERO Y RESUMEN
								cambiarFama((TextView)findViewById(R.id.fama),fama_user);
								// Money and daily earnings are stored before the summary is
								// redrawn, because the per-day and per-second lines read monytot.
								dinero=dinero_user;
								monytot=monytot_user;
								
								float ringresos=recorrido.getInt("ringresos");
								float rgastos=recorrido.getInt("rgastos");
								TextView tvr2=(TextView)findViewById(R.id.resumen2);
								TextView tvr3=(TextView)findViewById(R.id.resumen3);
								TextView tvr4=(TextView)findViewById(R.id.resumen4);
								TextView tvr5=(TextView)findViewById(R.id.resumen5);
								DecimalFormat formato = new DecimalFormat("#,###.00");
								tvr2.setText("- Ingresos: "+formato.format(ringresos)+"€");tvr3.setText("- Gastos: "+formato.format(rgastos)+"€");
								tvr4.setText("- Beneficios/Dia: "+formato.format(monytot)+"€");tvr5.setText("- Dinero/Segundo: "+formato.format(monytot/86400)+"€");
								
								TextView dinerox=(TextView)findViewById(R.id.dinero);
								cambiarDinero(dinerox,dinero_user);
							}else if(respuesta.equals("error")){
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT).show();
							}
							// Released after both the success and the error branch, so the next
							// purchase can start.
							popup=false;
							
						} catch (JSONException e) {
							e.printStackTrace();
							popup=false;
						}
					}
					
					public void onFailure(Throwable arg0) {
						super.onFailure(arg0);
						popup=false;
					};
				});
			}
		}
	}
	
	/**
	 * Buys one level of the skill in the tag. The reply has the same shape as for buildings, with
	 * numeroInvestigacion as the count; tag 4 also raises the money cap and tag 5 the daily
	 * earnings and summary.
	 */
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
	    	String urlDestino = "https://www.gameserver.example/podemos/habilidades.action.php?newSkill=1&idu=" + idusuario + "&token=" + token + "&skill=" + v.getTag().toString();
	    	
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
									// Only the first six entries are handled. Entry 1 updates row
									// 3 and entry 2 updates row 2, while hora2 and hora3 keep the
									// entry order.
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
					          	// Tag 3 is shown in row 2 and tag 2 in row 3, matching the row
					          	// order of the timers above.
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
					          	// Tag 4 raises dinero_maximo to the returned limit before the
					          	// money display at the end, so the new cap already applies there.
					          	tv.setText("- Precio: " + precioEdificio + "€");
					          	// Total.
				    	      	TextView tv1 = (TextView) findViewById(R.id.total_4);
				    	      	tv1.setText("" + numeroEdificio);

								// Actualizar el limite de dinero nuevo.
					            dinero_maximo = nuevolimite;

					            // Avanzar el tutorial si corresponde.
					            String tutorial = recorrido.getString("tutorial");
					            // Step "8" after skill 4 opens popup 45, stores the step and locks
					            // the skills button; popup is cleared first so the click on home
					            // is accepted.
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
					            // Step "7" after skill 5 opens popup 44, sets the diamond label
					            // and field to 300 and locks the skills button.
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
				      	  	// Runs after any cap raised by tag 4, so the value shown is clipped to
				      	  	// the new limit.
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
	    		public void onFailure(Throwable arg0) {
	    			super.onFailure(arg0);
					popup = false;
	    		}
	    		
	    	});
	    }
	}

	/**
	 * Hires troops of the type in the tag. The quantity is the raw text of that type's input field
	 * and is sent as the query parameter named by the tag. Guards map to row 2, saboteurs to row 1
	 * and spies to row 3.
	 */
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
	    	    	
	    	// The tag is both the parameter name in the query and the key that picks the input
	    	// field and the row to update.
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
	    	String urlDestino = "https://www.gameserver.example/podemos/tropas.action.php?newTroops=contratar&idu=" + idusuario + "&token=" + token + "&" + tipo_tropa +"=" + cantidad;
	    	
	    	client.get(urlDestino, new JsonHttpResponseHandler() {
	    		
	    		// En caso de una respuesta correcta...
	    		@Override
	    		public void onSuccess(JSONArray operation) {
	    			try {
	    				JSONObject recorrido = (JSONObject) operation.get(0);
		  		  		// Recibir el resultado de la orden.
		  		  		String respuesta = recorrido.getString("error");
		  		  		String msg = recorrido.getString("mensaje");
		  		  	// Counts and upkeep use "#,###" with no decimals; the summary lines below use
		  		  	// a separate two-decimal format.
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
			    	        // Success and error both hide the overlay and close the keyboard;
			    	        // popup is released after either branch.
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
	    	      	  	loader.setVisibility(View.GONE);
	    			} catch (JSONException e) {
	    				e.printStackTrace();
	    				popup = false;
	    				loader.setVisibility(View.GONE);
	    			}     				
	    		}
	    		
	    		// En caso de una respuesta incorrecta...
	    		@Override
	    		public void onFailure(Throwable arg0) {
	    			super.onFailure(arg0);
					popup = false;
					loader.setVisibility(View.GONE);
	    		}
	    		
	    	});
	    }
	}

	/**
	 * Dismisses troops: same flow and reply as contratarTropas, but the quantity comes from the
	 * dismissal fields and the request sends newTroops=despedir.
	 */
	public void despedirTropas(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				String tipo_desp = v.getTag().toString();
				String cantidad = "";
				if (tipo_desp.equals("mgguardscant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista22_2);
					cantidad = edittext.getText().toString();
				} else if (tipo_desp.equals("mgsabotcant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista21_2);
					cantidad = edittext.getText().toString();
				} else if (tipo_desp.equals("mgespiascant")) {
					EditText edittext = (EditText) findViewById(R.id.titulolista33_2);
					cantidad = edittext.getText().toString();
				}
				loading();
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "https://www.servidor-juego.example/podemos/tropas.action.php?newTroops=despedir&idu="
						+ PortadaActivity.idusuario + "&token="
						+ PortadaActivity.token + "&" + tipo_desp
						+ "=" + cantidad;
				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {
							DecimalFormat formato = new DecimalFormat("#,###");
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								float dinero_user = recorrido.getInt("dinero");
								float numeroEdificio = recorrido
										.getInt("tropas");
								float precioEdificio = recorrido
										.getInt("mantenimiento");
								if (v.getTag().toString()
										.equals("mgguardscant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista22_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_2);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo2_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								} else if (v.getTag().toString()
										.equals("mgsabotcant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista21_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_1);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo1_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								} else if (v.getTag().toString()
										.equals("mgespiascant")) {
									EditText edittext = (EditText) findViewById(R.id.titulolista33_2);
									edittext.setText("");
									TextView tv = (TextView) findViewById(R.id.total_3);
									tv.setText(formato.format(numeroEdificio));
									TextView tv1 = (TextView) findViewById(R.id.titulo3_1);
									tv1.setText("Mant: "
											+ formato.format(precioEdificio)
											+ "€");
								}
								dinero = dinero_user;
								TextView dinerox = (TextView) findViewById(R.id.dinero);
								PortadaActivity.cambiarDinero(dinerox, dinero_user);
								float monytot_user = recorrido.getInt("monytot");
								monytot = monytot_user;

								float ringresos = recorrido.getInt("ringresos");
								float rgastos = recorrido.getInt("rgastos");

								TextView tvr2 = (TextView) findViewById(R.id.resumen2);
								TextView tvr3 = (TextView) findViewById(R.id.resumen3);
								TextView tvr4 = (TextView) findViewById(R.id.resumen4);
								TextView tvr5 = (TextView) findViewById(R.id.resumen5);

								DecimalFormat formato2 = new DecimalFormat("#,###.00");

								tvr2.setText("- Ingresos: "
										+ formato2.format(ringresos) + "€");
								tvr3.setText("- Gastos: "
										+ formato2.format(rgastos) + "€");
								tvr4.setText("- Beneficios/Dia: "
										+ formato2.format(monytot) + "€");
								// Divides the double monytot by 86400.0, giving the same
								// per-second value as the integer literal used in the other
								// summaries.
								tvr5.setText("- Dinero/Segundo: "
										+ formato2.format(monytot/86400.0) + "€");

								hideKeyboard();
								loading = false;
								loader.setVisibility(View.GONE);
							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
							popup = false;
							loader.setVisibility(View.GONE);
						} catch (JSONException e) {
							e.printStackTrace();
							popup = false;
							loader.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						super.onFailure(throwable);
						popup = false;
						loader.setVisibility(View.GONE);
					}

				});
			}

		}
	}

	/**
	 * Shows the interstitial only once its load has finished; called from the ad listener's
	 * onAdLoaded.
	 */
	public void displayInterstitial(){
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Places a bet of apuesta chips on the casino in the tag. The reply holds the three reel
	 * results, chip counts, the win flag, the prize icon, jackpot statistics and a tutorial step;
	 * the reels are animated before any of it is shown.
	 */
	public void jugaarCasino(View v) {
		if (popup == false && juegaCasino == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				juegaCasino = true;
				AsyncHttpClient client = new AsyncHttpClient();
				// The client gives up after 7000 ms, which ends in onFailure and releases both
				// guards.
				client.setTimeout(7000);
				String urlDestino = "https://www.servidor-juego.example/podemos/casinos.action.php?newBet=1&idu=" + idusuario
						+ "&token=" + token
						+ "&idcasino=" + v.getTag().toString() + "&fichas=" + apuesta;
				client.get(urlDestino, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							final String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {
								final String res1 = recorrido.getString("res1");
								final String res2 = recorrido.getString("res2");
								final String res3 = recorrido.getString("res3");
								final String fichascasino = recorrido.getString("fichascasino");
								final String misfichas = recorrido.getString("misfichas");
								final String gano = recorrido.getString("gano");
								final String icono = recorrido.getString("icono");
								final String misbotesTotal = recorrido.getString("misbotesTotal");
								final String misbotes = recorrido.getString("misbotes");
								final String lastUsuarioGanador = recorrido.getString("lastUsuarioGanador");
								final String lastFichas = recorrido.getString("lastFichas");
								final String tutorial = recorrido.getString("tutorial");
								final ImageView casilla1 = (ImageView) findViewById(R.id.casilla1);
								final ImageView casilla2 = (ImageView) findViewById(R.id.casilla2);
								final ImageView casilla3 = (ImageView) findViewById(R.id.casilla3);

								tiempoCasino = 0;
								final Handler handlerxx = new Handler();
								// Spin the three slots every 100 ms, stopping them one after another on the server's result
								handlerxx.postDelayed(new Runnable() {
									public void run() {
										// Each frame adds 100 ms. Reel 1 shows random faces until
										// 600 ms, reel 2 until 1100 and reel 3 until 1400, each
										// then showing its server result; at 1500 ms the animation
										// stops. Frames run at 100, 200 and so on, so reel 1
										// settles on the frame at 600 and reel 3 on the frame at
										// 1400.
										tiempoCasino = tiempoCasino + 100;
										if(tiempoCasino<1500){
											int resourceId = 0;
											if(tiempoCasino>0&&tiempoCasino<600){
												// Math.random() * 6 lies in [0, 6), so the cast
												// gives 0 to 5 and the face number 1 to 6, naming
												// drawables fc1 to fc6.
												int numero1 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero1, "drawable", getPackageName());
											}else {
												resourceId = getResources().getIdentifier("fc" + res1, "drawable", getPackageName());
											}
											casilla1.setImageResource(resourceId);
											if(tiempoCasino>0&&tiempoCasino<1100){
												int numero2 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero2, "drawable", getPackageName());
											}else {
												resourceId = getResources().getIdentifier("fc" + res2, "drawable", getPackageName());
											}
											casilla2.setImageResource(resourceId);
											if(tiempoCasino>0&&tiempoCasino<1400){
												int numero3 = 1+(int)(Math.random()*6);
												resourceId = getResources().getIdentifier("fc" + numero3, "drawable", getPackageName());
											}else{
												resourceId = getResources().getIdentifier("fc" + res3, "drawable", getPackageName());
											}
											casilla3.setImageResource(resourceId);
											handlerxx.postDelayed(this, 100);
										}else{
											// Both guards are released only when the animation
											// ends, so no bet or popup can start mid-spin.
											juegaCasino = false;
											popup = false;
											handlerxx.removeCallbacksAndMessages(null);
											TextView tv1 = (TextView) findViewById(R.id.fichascasino);
											tv1.setText(fichascasino);
											TextView tv2 = (TextView) findViewById(R.id.misfichas);
											tv2.setText(misfichas);

											// Jackpot wins also update today's jackpot count and
											// the line with the last winner.
											if(icono.equals("bote")){
												TextView tv11 = (TextView) findViewById(R.id.texto1);
												TextView tv22 = (TextView) findViewById(R.id.texto2);
												tv11.setText("Botes Hoy: " + misbotes + "/3 - Total: " + misbotesTotal);
												tv22.setText("U. Ganador: " + lastUsuarioGanador + " (" + lastFichas + ")");
											}
											if (gano.equals("1")) {
												final ImageView ivb = (ImageView) findViewById(R.id.superPremio);
												ivb.setVisibility(View.VISIBLE);
												int resourceId2 = getResources().getIdentifier("fx" + icono, "drawable", getPackageName());
												ivb.setImageResource(resourceId2);

												// Tutorial step "5" after a win goes home, opens
												// popup 42, stores the step, locks the casino button
												// and shows the menu bar again.
												if(tutorial.equals("5")){
													popup = false;
													final ImageView ivxx = (ImageView) findViewById(R.id.portada);
													ivxx.performClick();
													abrirPopup_manualmente(42);
													ImageView iv = (ImageView) findViewById(R.id.tutoMisiones);
													iv.setTag("5");
													ImageView ivPaso2 = (ImageView) findViewById(R.id.eurovegas);
													ivPaso2.setAlpha(0.4f);
													ivPaso2.setClickable(false);
													hs.setVisibility(View.VISIBLE);
												}else {
													// Otherwise the prize image is hidden after 1.5 s;
													// for a jackpot an interstitial is requested and
													// popup 12 opened.
													Handler handlerxx2 = new Handler();
													handlerxx2.postDelayed(new Runnable() {
														public void run() {
															ivb.setVisibility(View.GONE);
															if (icono.equals("bote")) {
																interstitial = new InterstitialAd(PortadaActivity.this);
																interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
																AdRequest adRequest = new AdRequest.Builder().build();
																interstitial.loadAd(adRequest);
																interstitial.setAdListener(new AdListener() {
																	@Override
																	public void onAdLoaded() {
																		displayInterstitial();
																	}
																});
																abrirPopup_manualmente(12);
															}
														}
													}, 1500);
												}
											}
										}
									}
								}, 100);
							} else if (respuesta.equals("error")) {
								// Error, parse failure and request failure each release both
								// guards so the player can bet again.
								juegaCasino = false;
								popup = false;
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							juegaCasino = false;
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						super.onFailure(throwable);
						juegaCasino = false;
						popup = false;
					}
				});

			}

		}
	}

	/**
	 * Buys (tag "1") or sells chips for casino 1, using the amount typed in the matching field.
	 * The reply gives the new chip count and money; the field is cleared and the keyboard closed.
	 */
	public void casinoFichas(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);
				String fichas = "";
				if (v.getTag().toString().equals("1")) {
					EditText etx = (EditText) findViewById(R.id.valorCompra);
					fichas = etx.getText().toString();
				} else {
					EditText etx = (EditText) findViewById(R.id.valorVender);
					fichas = etx.getText().toString();
				}
				AsyncHttpClient client = new AsyncHttpClient();
				String urlDestino = "https://www.servidor-juego.example/podemos/casinos.fichas.action.php?newBet=1&idu="
						+ idusuario + "&token=" + token
						+ "&idcasino=1&tipo=" + v.getTag().toString() + "&fichas=" + fichas;
				client.get(urlDestino, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {

								String misfichas = recorrido.getString("fichas");

								long dinero_user = recorrido.getInt("dinero");
								dinero = dinero_user;
								TextView dinerox = (TextView) findViewById(R.id.dinero);
								PortadaActivity.cambiarDinero(dinerox, dinero_user);

								if (v.getTag().toString().equals("1")) {
									EditText etx = (EditText) findViewById(R.id.valorCompra);
									etx.setText("");
								} else {
									EditText etx = (EditText) findViewById(R.id.valorVender);
									etx.setText("");
								}
								TextView tv2 = (TextView) findViewById(R.id.misfichas);
								tv2.setText(misfichas);

								hideKeyboard();
							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}

							popup = false;
						} catch (JSONException e) {

							e.printStackTrace();
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						super.onFailure(throwable);
						popup = false;
					}
				});
			}
		}

	}

	/**
	 * Changes one of four notification settings, selected by the tag "1" to "4". The reply's text
	 * and icon suffix update that row.
	 */
	public void activarNotif(View v) {
		if (popup == false) {
			if (!Utils.verificaConexion(this)) {
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.VISIBLE);
			} else {
				popup = true;
				ImageView nVisible = (ImageView) findViewById(R.id.noconex);
				nVisible.setVisibility(View.GONE);

				final String valor = v.getTag().toString();

				AsyncHttpClient client = new AsyncHttpClient();

				String urlDestino;
				urlDestino = "https://www.servidor-juego.example/podemos/notificaciones.action.php?newNot=1&idu=" + idusuario
						+ "&token=" + token + "&valor=" + valor;

				client.get(urlDestino, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONArray operation) {
						try {
							JSONObject recorrido = (JSONObject) operation.get(0);
							String respuesta = recorrido.getString("error");
							String msg = recorrido.getString("mensaje");
							if (respuesta.equals("")) {

								String texto = recorrido.getString("texto");
								String icono = recorrido.getString("icono");

								if (valor.equals("1")) {
									TextView tt = (TextView) findViewById(R.id.txt11c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti1);
									// The icon is the drawable named "noti" plus the suffix from
									// the reply.
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("2")) {
									TextView tt = (TextView) findViewById(R.id.txt21c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti2);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("3")) {
									TextView tt = (TextView) findViewById(R.id.txt31c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti3);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								} else if (valor.equals("4")) {
									TextView tt = (TextView) findViewById(R.id.txt41c);
									tt.setText(texto);

									ImageView iv = (ImageView) findViewById(R.id.noti4);
									int resourceId1 = getResources().getIdentifier("noti" + icono, "drawable", getPackageName());
									iv.setImageResource(resourceId1);
								}

							} else if (respuesta.equals("error")) {
								Toast.makeText(contexto, msg, Toast.LENGTH_SHORT)
										.show();
							}
							popup = false;
						} catch (JSONException e) {
							e.printStackTrace();
							popup = false;
						}
					}

					@Override
					public void onFailure(Throwable throwable) {
						super.onFailure(throwable);
						popup = false;
					}

				});

			}

		}
	}
	
	// Metodo Tarea Asincrona para cargar imagenes en listados desde URL.
    private class CargaImagenes extends AsyncTask<String,Void,Bitmap> {
        /**
         * Downloads a bitmap on a worker thread and sets it on imagenlistado on the main thread.
         */
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first URL is used.
            String url = params[0];
			return descargarImagen(url);
        }
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A failed download passes null, which clears the image.
            imagenlistado.setImageBitmap(result);
        }
    }

	/**
	 * Opens the info popup for the number in the view's tag, taking title and text from the string
	 * resources titulo_N and desc_N. getIdentifier returns 0 for a missing name and getString(0)
	 * then throws Resources.NotFoundException. popup stays true until cerrarPopup.
	 */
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

	/**
	 * Lists the bets allowed at the casino in the tag. With apuestamax 90 the options are 20, 40,
	 * 60 and 80; a maximum below 20 gives an empty list.
	 */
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
	        	 String urlDestino  = "https://www.servidor-juego.example/podemos/casinos.apuestas.action.php?newBet=1&idu="+idusuario+"&token="+token+"&idcasino="+v.getTag().toString();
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
						
						
						// Each row is built from template "41" with the amount passed as a number
						// and shown in its label.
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
	        	 public void onFailure(Throwable arg0) {
	        	 super.onFailure(arg0);
	        	 popup = false;
	        	 }
	        	 });
	         }
		}
		
	}
	
	/**
	 * Fills the third popup with the ten building names from titulo_edificio_1 to
	 * titulo_edificio_10, as rows of template "411", for choosing a sabotage target.
	 */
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
	
	/**
	 * Stores the chosen bet from the tag for the next spin, shows it and closes all popups, which
	 * also clears popup.
	 */
	public void cambiarApuestaClick(View v){
		apuesta = v.getTag().toString();
		TextView tv = (TextView)findViewById(R.id.infoApuesta);
		tv.setText("Apuesto: "+apuesta);
		cerrarPopup(v);
	}

	/**
	 * Stores the chosen building number in the label's tag, which enviarSaboteadores sends as
	 * tipoEdificio; only the third popup is closed, so the mission popup stays open.
	 */
	public void seleccionClickdeEdificio(View v){
		TextView tv = (TextView)findViewById(R.id.infoSelEdificios);
		int resourceName = getResources().getIdentifier("titulo_edificio_"+v.getTag().toString(), "string", getPackageName());
		tv.setText("- "+getString(resourceName));
		tv.setTag(v.getTag().toString());
		cerrarPopup3(v);
	}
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
        	     // The hidden salary request reads a different field and, with no break, continues
        	     // into the message case, so both share the request code.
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
						// The text is URL-encoded as UTF-8 before going into the query, so spaces
						// and accents reach the server intact.
						mensajeFinal = URLEncoder.encode(mensajeFinal,"utf-8");
	        	         AsyncHttpClient client = new AsyncHttpClient();
	        	         String urlDestino = "https://www.servidor-juego.example/podemos/usuarios.misiones.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString()+"&texto="+mensajeFinal;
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
			    		    		// Closes the popups on success, which also clears popup.
			    		    		cerrarPopup(v);
									
								} else if (respuesta.equals("error")) {
									mensaje = recorrido.getString("mensaje");
									Toast.makeText(contexto, mensaje,Toast.LENGTH_SHORT).show();
									// An error keeps the popup open; only the hidden request
									// releases popup here.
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
		        	         public void onFailure(Throwable arg0) {
		        	         super.onFailure(arg0);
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
	
    /**
     * Closes the soft keyboard only when a view has focus, since the window token comes from that
     * view.
     */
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
	
    /**
     * Opens the info popup for a fixed number; 38, for example, reads titulo_38 and desc_38. Used
     * for tutorial steps, milestones and jackpots.
     */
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

	
	/**
	 * Mission popup for a rival; a tag of "0" does nothing. The three tab buttons redraw the popup
	 * from the cached rival fields, while any other view counts as a rival entry and triggers the
	 * info request, which opens the spy tab. The rival id is copied to the three tab buttons so
	 * later tab clicks keep the same target.
	 */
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
				       		viewContenido.setDatosMisionBasicos(rivalImagen,rivalNombre,rivalPuntos,rivalRanking,rivalIdu);
				       		viewContenido.setEspionaje(rivalEspias);
				       		view2popup.addView(viewContenido);        	 		    		        	       		
				    		loading = false;
				    		loader.setVisibility(View.GONE);
	 	 	        	break;
	 	             case R.id.misionSabotaje:
	  					 iv2.setBackgroundResource(R.drawable.sabotaje2);
	 	 				 tv2.setText("Misión de Sabotaje");
	
						viewPlantilla viewContenido2 = new viewPlantilla(contexto,"62");
						viewContenido2.setDatosMisionBasicos(rivalImagen,rivalNombre,rivalPuntos,rivalRanking,rivalIdu);
						viewContenido2.setSabotaje(rivalSaboteadores);
						view2popup.addView(viewContenido2);
	
						loading = false;
						loader.setVisibility(View.GONE);
	 	 	        	break;
	 	             case R.id.enviarSms:
	 	      			 iv3.setBackgroundResource(R.drawable.sendsms2);
	 	 				 tv2.setText("Enviar Mensaje");
	
						viewPlantilla viewContenido3 = new viewPlantilla(contexto,"63");
						viewContenido3.setDatosMisionBasicos(rivalImagen,rivalNombre,rivalPuntos,rivalRanking,rivalIdu);
						viewContenido3.setSms(rivalIdu);
						view2popup.addView(viewContenido3);
	
						loading = false;
						loader.setVisibility(View.GONE);
	 	 	        	break; 
	 	 	         // The info request runs only for a rival entry; the popup itself becomes
	 	 	         // visible only once the reply succeeds.
	 	 	         default:
	 	 	        	 iv1.setBackgroundResource(R.drawable.espionaje2);
	 	 				tv2.setText("Misión de Espionaje");
	 	
						AsyncHttpClient client = new AsyncHttpClient();
						String urlDestino = "https://www.servidor-juego.example/podemos/usuarios.misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&idu2="+v.getTag().toString();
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
									
									rivalImagen = recorrido.getString("imagen2");
									rivalNombre = recorrido.getString("nombre");
									rivalPuntos = recorrido.getString("puntos");
									rivalRanking = recorrido.getString("ranking");
								    rivalIdu = v.getTag().toString();
								    rivalEspias = recorrido.getString("espias");
								    rivalSaboteadores = recorrido.getString("saboteadores");
	
		        	       		viewPlantilla viewContenido = new viewPlantilla(contexto,"61");
		        	       		viewContenido.setDatosMisionBasicos(rivalImagen,rivalNombre,rivalPuntos,rivalRanking,rivalIdu);
		        	       		viewContenido.setEspionaje(rivalEspias);
		        	       		view2popup.addView(viewContenido);        	 		    		        	       		
								// Clears the previous picture before the new download, so a rival
								// without an image shows none.
								imagenlistado = (ImageView)findViewById(R.id.imagenDestino);
								imagenlistado.setImageBitmap(null);
		        	       		
								TextView textoinfo2 = (TextView)findViewById(R.id.tit2);
								textoinfo2.setText(rivalNombre);
								TextView textoinfo4 = (TextView)findViewById(R.id.tit4);
								textoinfo4.setText(rivalPuntos);
								TextView textoinfo6 = (TextView)findViewById(R.id.tit6);
								textoinfo6.setText("#"+rivalRanking);
								// "null" is the text the server sends when the rival has no
								// picture.
								if(!rivalImagen.equals("null")){
									String url = "http://img.servidor-juego.example/podemos/usuarios/big/"+rivalImagen; // URL de la imagen a descargar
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
						public void onFailure(Throwable arg0) {
						super.onFailure(arg0);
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
	

	/**
	 * Raises the casino's maximum bet after confirmation (tipo=1); the reply gives the remaining
	 * diamonds and the new maximum.
	 */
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
		                     		 String urlDestino  = "https://www.servidor-juego.example/podemos/casinos.listado.info.php?adminCasinoAction=1&idu="+idusuario+"&token="+token+"&tipo=1";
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
		                     	    public void onFailure(Throwable arg0) {
		                     	    	super.onFailure(arg0);
	             						loading = false;
	             				        loader.setVisibility(View.GONE);
		                     	     	}
		                     	     });
		                	 }})
		            .setNegativeButton(android.R.string.no, null)
		            .show();
					// show() returns at once, so these two lines run while the dialog is still
					// open; the request callbacks set them again when the request ends.
					loading = false;
			        loader.setVisibility(View.GONE);
	        }
		}      
	}
	
	

	/**
	 * Moves the casino's accumulated money to the player's account after confirmation (tipo=2);
	 * the reply updates the player's money and the casino balance.
	 */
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
			String urlDestino = "https://www.game-api.example/podemos/casinos.listado.info.php?adminCasinoAction=1&idu="+idusuario+"&token="+token+"&tipo=2";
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
				public void onFailure(Throwable arg0) {
					super.onFailure(arg0);
					loading = false;
					loader.setVisibility(View.GONE);
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		// As above, show() does not wait for the answer, so the guard is cleared while the dialog
		// is still showing.
		loading = false;
		loader.setVisibility(View.GONE);
	 }
	}
	}
	
	/**
	 * Buys the power-up in the tag for fame after confirmation, reading its name and price from
	 * power_up_N and power_up_N_precio.
	 */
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
			String urlDestino = "https://www.game-api.example/podemos/powerups.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&powerup="+powerUp;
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
							   
							    // The row index is the id minus 12: power-up 13 updates titulo1_2
							    // and botonsel_1.
							    Integer idnuevo = Integer.parseInt(powerUp)-12;
							   
							    TextView tv = (TextView)findViewById(getResources().getIdentifier("titulo"+idnuevo+"_2", "id", contexto.getPackageName()));
							    TextView tv2 = (TextView)findViewById(getResources().getIdentifier("botonsel_"+idnuevo, "id", contexto.getPackageName()));
							    
							    
							    // Timed power-ups show their end date, the rest a permanent active
							    // text.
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
							    
							 // Some power-ups rebuild what they affect: 13 to 15 the skills
							 // screen, 20 the troops screen, 18 the summary. loading is cleared
							 // first because opciones and actualizamosResume both refuse while it
							 // is true.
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
				public void onFailure(Throwable arg0) {
					super.onFailure(arg0);
					loading = false;
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		loading = false;
	 }
	}
	}
	
	/**
	 * Spends diamonds on the shop item in the tag (21 to 30) after confirmation; the row index is
	 * the id minus 20, so 22 updates row 2.
	 */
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
			String urlDestino = "https://www.game-api.example/podemos/tienda.action.php?enviarSms=1&idu="+idusuario+"&token="+token+"&canjeo="+powerUp;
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
							    
								// Items 22, 29 and 30 show an end date; 21, 27 and 28 change no
								// row; the rest show a permanent active text. 27 sets fame and 28
								// money from nuevoValor.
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
								
							    // Item 23 hides the banner ad; 25 unlocks buildings and moves the
							    // tutorial to step "9"; 26 ends the tutorial by unlocking every
							    // menu button, hiding the tutorial button and offering to rate the
							    // app.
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
						    		
						    		ImageView iv = (ImageView)findViewById(R.id.tutoMisiones);
						    		iv.setTag("9");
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
								    
								    ImageView iv = (ImageView)findViewById(R.id.tutoMisiones);
						    		iv.setVisibility(View.GONE);
			    					
		    						new AlertDialog.Builder(PortadaActivity.this)
		    						.setTitle("Puntua el Juego")
		    						.setMessage("¿Quieres ayudarnos a mejorar Podemos el Juego Online con tu puntuación? Gracias")
		    						.setIcon(android.R.drawable.ic_dialog_alert)
		    						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


		    						public void onClick(DialogInterface dialog, int whichButton) {
		    							// Opens the app's store page; when no app can handle the
		    							// intent, the exception is ignored.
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
				public void onFailure(Throwable arg0) {
					super.onFailure(arg0);
					loading = false;
				}

			});
		}
		}).setNegativeButton(android.R.string.no, null).show();
		
		
		
		loading = false;
	 }
	}
	}
	
	

	/**
	 * Hides all three popup layers and clears popup; the view argument is not used.
	 */
	public void cerrarPopup(View v){
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.popup);
		rl.setVisibility(View.GONE);
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.popup2);
		rl2.setVisibility(View.GONE);
		
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.popup3);
		rl3.setVisibility(View.GONE);
		popup=false;
	}
	
	/**
	 * Hides only the third popup and leaves popup unchanged, so the popup beneath stays modal.
	 */
	public void cerrarPopup3(View v){
		RelativeLayout rl3 = (RelativeLayout)findViewById(R.id.popup3);
		rl3.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves a slot screen by reopening the casino list and showing the menu bar; ignored while a
	 * spin or popup is active.
	 */
	public void cerrarCasino(View v){
		if(popup == false){
			ImageView iv = (ImageView) findViewById(R.id.eurovegas);
			iv.performClick();
			hs.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends the number of spies shown in numtropas against rivalIdu. On success it restarts the
	 * spy countdown on a fresh h11 from the returned seconds, closes the popups and reopens
	 * missions.
	 */
	public void enviarEspias(View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				loading = true;
				loading();
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				final TextView tv = (TextView)findViewById(R.id.numtropas);
				//Instanciamos un cliente Http para realizar las peticiones
				AsyncHttpClient client = new AsyncHttpClient();
				//Donde queremos realizar la conexion
				String urlDestino="https://www.gameserver.example/podemos/misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&tropas="+tv.getText()+"&tipo=1&idu2="+rivalIdu;
				// Realizamos la peticion GET con respuesta JSON.
				client.get(urlDestino, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(final JSONArray timeline){
						try{
							JSONObject recorrido = (JSONObject)timeline.get(0);
							String respuesta = recorrido.getString("error");
							if(respuesta.equals("")){
								String segundos = recorrido.getString("segundos");
								Toast.makeText(contexto, "Misión de Espionaje enviada con éxito.", Toast.LENGTH_SHORT).show();
								final LinearLayout ll = (LinearLayout) findViewById(R.id.mision_esp);
								ll.setVisibility(View.VISIBLE);
								final TextView contadorEsp = (TextView) findViewById(R.id.txtmisionesPend4);
                                // Drops the ticks of the previous countdown so that two runnables
                                // never decrement hora11 together.
                                try{ h11.removeCallbacksAndMessages(null); }catch(Exception e){}
								hora11 = Integer.parseInt(segundos);
	    						
	    						// Cuenta atrás de la misión, un paso por segundo.
	    						h11 = new Handler();
	    						final Runnable r2 = new Runnable(){
	    							@Override
	    							@SuppressLint("NewApi")
									public void run(){
	    								hora11--;
	    								contadorEsp.setText("["+Utils.timeCalculate(hora11)+"]");
	    								if(hora11 < 0){
	    									h11.removeCallbacksAndMessages(null);
	    									// -9999 is reached one tick after cancelarMision sets
	    									// -9998; that case only hides the block, while a
	    									// normal end resolves the mission on the server.
	    									if(hora11 == -9999){
	    										ll.setVisibility(View.GONE);
	    									}else{
	    										contadorEsp.setText("[¡Finalizado!]");
	    										solucionarMisiones();
	    									}
	    								}else{
	    									h11.postDelayed(this, 1000);
	    								}
	    							}
	    						};
	    						h11.postDelayed(r2, 1);
	    						
								// loading is cleared before the click because opciones ignores
								// clicks while it is true.
								loading = false;
								cerrarPopup(ll);
								ImageView iv = (ImageView) findViewById(R.id.misiones); 
								iv.performClick(); 
							} else if(respuesta.equals("error")) {
								// Si existe error en respuesta enviamos mensaje de error.
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
						}catch (JSONException e) {
							e.printStackTrace();
							loading = false;
							loader.setVisibility(View.GONE);
						}
					}
					@SuppressWarnings("deprecation")
					@Override
					public void onFailure(final Throwable e){
						super.onFailure(e);
						loading = false;
						loader.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * Same flow for saboteurs, with tipo=2 and the countdown on h12.
	 */
	public void enviarSaboteadores(View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				loading = true;
				loading();
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				final TextView tv = (TextView)findViewById(R.id.numtropas2);
				// The target building comes from this label's tag, which seleccionClickdeEdificio
				// must have set, since getTag() is otherwise null.
				final TextView tv2= (TextView)findViewById(R.id.infoSelEdificios);
				//Instanciamos un cliente Http para realizar las peticiones
				AsyncHttpClient client = new AsyncHttpClient();
				//Donde queremos realizar la conexion
				String urlDestino="https://www.gameserver.example/podemos/misiones.action.php?info=1&idu="+idusuario+"&token="+token+"&tropas="+tv.getText()+"&tipo=2&idu2="+rivalIdu+"&tipoEdificio="+tv2.getTag().toString();
				// Realizamos la peticion GET con respuesta JSON.
				client.get(urlDestino, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(final JSONArray timeline){
						try{
							JSONObject recorrido = (JSONObject)timeline.get(0);
							String respuesta = recorrido.getString("error");
							if(respuesta.equals("")){
								String segundos = recorrido.getString("segundos");
								Toast.makeText(contexto, "Misión de Sabotaje enviada con éxito.", Toast.LENGTH_SHORT).show();
								final LinearLayout ll = (LinearLayout) findViewById(R.id.mision_sab);
								ll.setVisibility(View.VISIBLE);
								final TextView contadorEsp = (TextView) findViewById(R.id.txtmisionesPend2);
                                try{ h12.removeCallbacksAndMessages(null); }catch(Exception e){}
								hora12 = Integer.parseInt(segundos);
	    						
	    						// Cuenta atrás de la misión, un paso por segundo.
	    						h12 = new Handler();
	    						final Runnable r2 = new Runnable(){
	    							@Override
	    							@SuppressLint("NewApi")
									public void run(){
	    								hora12--;
	    								contadorEsp.setText("["+Utils.timeCalculate(hora12)+"]");
	    								if(hora12 < 0){
	    									h12.removeCallbacksAndMessages(null);
	    									if(hora12 == -9999){
	    										ll.setVisibility(View.GONE);
	    									}else{
	    										contadorEsp.setText("[¡Finalizado!]");
	    										solucionarMisiones();
	    									}
	    								}else{
	    									h12.postDelayed(this, 1000);
	    								}
	    							}
	    						};
	    						h12.postDelayed(r2, 1);
	    						
								loading = false;
								cerrarPopup(ll);
								ImageView iv = (ImageView) findViewById(R.id.misiones); 
								iv.performClick(); 
							} else if(respuesta.equals("error")) {
								// Si existe error en respuesta enviamos mensaje de error.
								String mensaje = recorrido.getString("mensaje");
								Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
								loading = false;
								loader.setVisibility(View.GONE);
							}
						}catch (JSONException e) {
							e.printStackTrace();
							loading = false;
							loader.setVisibility(View.GONE);
						}
					}
					@SuppressWarnings("deprecation")
					@Override
					public void onFailure(final Throwable e){
						super.onFailure(e);
						loading = false;
						loader.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * A view reading "resultado" opens the messenger to show the report. Otherwise, after
	 * confirmation, the mission queued under the id in the tag is cancelled, and the reply's tipo
	 * says which row to reset.
	 */
	public void cancelarMision(final View v){
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
				Toast.makeText(contexto, "Te has quedado sin Conexi\u00f3n.", Toast.LENGTH_SHORT).show();
			}
			else{
				TextView tv = (TextView)v;
				// The button text, not its id, decides between showing the report and cancelling.
				if(tv.getText().toString().equals("resultado")){
					// Muestro Informe Mensajero
					ImageView ivcc = (ImageView) findViewById(R.id.mensajero);
					ivcc.performClick();
				}
				else{
					new AlertDialog.Builder(this)
				    .setTitle("Terminar Mision")
				    .setMessage("¿Quiere cancelar esta Misión?")
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton){
				        	// Cancelo la Mision.
				        	loading = true;
				    		loading();
				    		// Quitamos icono No Conexion en caso de que estubiera puesto.
				    		((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);
				    		//Instanciamos un cliente Http para realizar las peticiones
				    		AsyncHttpClient client = new AsyncHttpClient();
				    		//Donde queremos realizar la conexion
				    		String urlDestino="https://www.gameserver.example/podemos/misiones.action.php?cancelarMision=1&idu="+idusuario+"&token="+token+"&idCola="+v.getTag().toString();
				    		// Realizamos la peticion GET con respuesta JSON.
				    		client.get(urlDestino, new JsonHttpResponseHandler(){
				    			@Override
				    			public void onSuccess(final JSONArray timeline){
				    				try{
				    					JSONObject recorrido = (JSONObject)timeline.get(0);
				    					String respuesta = recorrido.getString("error");
				    					if(respuesta.equals("")){
				    						String mensaje = recorrido.getString("mensaje");
				    						String tipo = recorrido.getString("tipo");
				    						Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
				    						if(tipo.equals("sab")) {
				    							ImageView iv = (ImageView) findViewById(R.id.imgmisionessab);
				    							iv.setImageBitmap(null);
				    							iv.setBackgroundResource(R.drawable.skill2);
				    							iv.setAlpha((float) 0.15);
				    							TextView tv1 = (TextView)findViewById(R.id.titulo2_1);
				    							TextView tv2 = (TextView)findViewById(R.id.titulo2_2);
				    							TextView tv5 = (TextView)findViewById(R.id.titulo2_3);
				    							tv1.setVisibility(View.GONE);
				    							tv2.setVisibility(View.GONE);
				    							tv5.setVisibility(View.GONE);
				    							TextView tv4 = (TextView)findViewById(R.id.titulo2_4);
				    							tv4.setVisibility(View.VISIBLE);
				    							TextView tv6 = (TextView)findViewById(R.id.cancelar_22);
				    							tv6.setVisibility(View.VISIBLE);
				    							LinearLayout ll2 = (LinearLayout) findViewById(R.id.contadorSabotaje);
				    							ll2.setVisibility(View.GONE);
				    							// -9998 makes the running sabotage countdown reach
				    							// -9999 on its next tick, which hides its block
				    							// without resolving.
				    							hora12 = -9998;
				    						} else {
				    							ImageView iv = (ImageView) findViewById(R.id.imgmisionesesp);
				    							iv.setImageBitmap(null);
				    							iv.setBackgroundResource(R.drawable.skill1);
				    							iv.setAlpha((float) 0.15);
				    							TextView tv1 = (TextView)findViewById(R.id.titulo1_1);
				    							TextView tv2 = (TextView)findViewById(R.id.titulo1_2);
				    							tv1.setVisibility(View.GONE);
				    							tv2.setVisibility(View.GONE);
				    							TextView tv4 = (TextView)findViewById(R.id.titulo1_4);
				    							tv4.setVisibility(View.VISIBLE);
				    							TextView tv6 = (TextView)findViewById(R.id.cancelar_11);
				    							tv6.setVisibility(View.VISIBLE);
				    							LinearLayout ll2 = (LinearLayout) findViewById(R.id.contadorEspionaje);
				    							ll2.setVisibility(View.GONE);
				    							// Same for the spy countdown on hora11.
				    							hora11 = -9998;
				    						}
				    						loading = false;
											loader.setVisibility(View.GONE);
				    					} 
				    					else if(respuesta.equals("error")) {
											// Si existe error en respuesta enviamos mensaje de error.
											String mensaje = recorrido.getString("mensaje");
				    	    				Toast.makeText(contexto, mensaje, Toast.LENGTH_SHORT).show();
				    	    				loading = false;
				    	    				loader.setVisibility(View.GONE);
				    	    			}
				    				}catch (JSONException e) {
				    					e.printStackTrace();
				    					loading = false;
	    								loader.setVisibility(View.GONE);
				    				}
				    			}
				    			@SuppressWarnings("deprecation")
				    			@Override
				    			public void onFailure(final Throwable e){
				    				super.onFailure(e);
				    				loading = false;
	    							loader.setVisibility(View.GONE);
				    			}
				    		});
				        }
				    })
				    .setNegativeButton(android.R.string.no, null).show();
				}
			}
		}
	}

	/**
	 * Opens a chat from a tag of four parts joined by _XX_: id, name, image file and a fourth
	 * value. Id "0" shows the leader icon instead of a downloaded picture. pantalla 1111 makes the
	 * back key return to the messenger list.
	 */
	public void abrirChat(final View v){
		
		if(!loading){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if(!Utils.verificaConexion(this)){
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView)findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			}
			else{
				
				loading = true;
				loading();
				
				// Quitamos icono No Conexion en caso de que estubiera puesto.
				((ImageView)findViewById(R.id.noconex)).setVisibility(View.GONE);

				view1.removeAllViews();
				
				// A tag with fewer than four parts throws ArrayIndexOutOfBoundsException at the
				// first missing index.
				String[] trozos = v.getTag().toString().split("_XX_");
				imagenlistado = (ImageView)findViewById(R.id.imgUserchat);
				if(!trozos[0].equals("0")){ // Si NO es View de Global o Clan.
					if(!trozos[2].equals("null")){
						CargaImagenes nuevaTarea = new CargaImagenes();
						nuevaTarea.execute("http://img.gameserver.example/podemos/usuarios/" + trozos[2]);
					}
					imagenlistado.setTag(trozos[0]);
					nombreChatOnline.setTag(trozos[0]);
					imagenlistado.setClickable(true);	
				} else {
					
					imagenlistado.setImageBitmap(null);
					if(lider == 1){
						imagenlistado.setBackgroundResource(R.drawable.icorajoy);
					}
					else if(lider == 2){
						imagenlistado.setBackgroundResource(R.drawable.icopedro);
					}
					else if(lider == 3){
						imagenlistado.setBackgroundResource(R.drawable.icopablo);
					}	
	
					imagenlistado.setTag("0");
					nombreChatOnline.setTag("0");
				}
						
				// 1111 is the value onBackPressed treats as an open chat.
				pantalla = 1111;
						picasso p = new picasso(contexto);
				p.montarMensajeroChat(trozos[0], trozos[1], trozos[3]);
			}
		}
	}
	
	/**
	 * Starts playback as soon as asynchronous preparation has finished.
	 */
	@Override
	public void onPrepared(MediaPlayer audioPlayer){
		audioPlayer.start();
	}
	
	@Override
	public void onStart(){
	        super.onStart();
	        // Reports activity start and stop to EasyTracker for session tracking.
	        EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop(){      
	        super.onStop();
	        EasyTracker.getInstance(this).activityStop(this);
	}
	
	// Método de Apoyo para descargar imagen y añadirla a ImageView.
	private Bitmap descargarImagen (String imageHttpAddress) {
	    // Runs on the worker thread of CargaImagenes. Returns null after an I/O error, and also
	    // when the stream is not a decodable image.
	    URL imageUrl = null;
	    Bitmap imagen = null;
	    try {
	        imageUrl = new URL(imageHttpAddress);
	        HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
	        conn.connect();
	        imagen = BitmapFactory.decodeStream(conn.getInputStream());
	        conn.disconnect();
	    }catch(IOException ex) {
	        ex.printStackTrace();
	    }
	    return imagen;
	}

	/**
	 * Starts a tutorial step from the tag: enables the buttons that step needs and loads the
	 * step's page. pantalla 18 is shared with the news screen, so the back key returns home and
	 * the news button image is reset when leaving.
	 */
	public void tutorialAction(final View v){
		if(!popup){
			// Simulacion de Verificacion de Conexión para ADVERTENCIA al usuario.
			if (!Utils.verificaConexion(this)) {
				// Mostramos icono No Conexion.
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.VISIBLE);
			} else {

				// Quitamos icono No Conexion.
				ImageView iv = (ImageView) findViewById(R.id.noconex);
				iv.setVisibility(View.GONE);

				loading();

				// Ocultamos la vista para evitar solapes incorrectos.
				view1.removeAllViews();
				// Ocultamos botón de asesoría.
				ImageView iv0 = (ImageView) findViewById(R.id.asesoria);
				iv0.setVisibility(View.GONE);
				// Al iniciar el tutorial, abrimos la capa de contenido general.
				LinearLayout ll = (LinearLayout) findViewById(R.id.contenedorCapa);
				ll.setVisibility(View.VISIBLE);
				// Aprovechamos para decir en que pantalla estamos.
				pantalla = 18;

				// Comprobamos en que paso estamos y montamos su acción.
				String paso = v.getTag().toString();
				// Steps 0, 1, 3 and 5 unlock buildings; 2 also troops; 4 the casino; 6 and 7
				// skills; 8 shows the shop button.
				if (paso.equals("0") || paso.equals("1") || paso.equals("3") || paso.equals("5")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.edificios);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("2")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.edificios);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
					ivPaso = (ImageView) findViewById(R.id.tropas);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("4")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.eurovegas);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("6") || paso.equals("7")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.habilidades);
					ivPaso.setAlpha((float) 1.0);
					ivPaso.setClickable(true);
				}
				if (paso.equals("8")) {
					ImageView ivPaso = (ImageView) findViewById(R.id.comprarTienda);
					ivPaso.setVisibility(View.VISIBLE);
				}
				picasso p18 = new picasso(contexto);
				p18.montarRedSocial("http://www.gamesite.example/tutorial.php?paso=" + paso);
			}
		}
	}

	/**
	 * Push registration task: gcm.register blocks, so it runs off the main thread. The server
	 * request is sent from the UI thread, and the new id is stored only after the server accepts
	 * it.
	 */
	private class TareaRegistroGCM extends AsyncTask<String,Integer,String>{
		@Override
        protected String doInBackground(String... params){
			String msg = "";
            try{
                if (gcm == null){
                    gcm = GoogleCloudMessaging.getInstance(contexto);
                }
                SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), MODE_PRIVATE);
                // The last id the server accepted, or "0" when there is none, so the first
                // registration always reports.
                String registrationId = prefs.getString("PROPERTY_REG_ID", "0");

                // Registration runs on every start; only the comparison below decides whether the
                // server is told.
                regid = gcm.register(SENDER_ID);

                // Solo se envía al servidor si el registro ha cambiado.
                if (!registrationId.equals(regid)) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    String urlDestino="https://www.gameserver.example/podemos/usuario.action.php?gcm=1&idu="+ idusuario +"&token="+ token + "&regid=" + regid;
                    // The answer handler needs a looper, so the request is sent from the UI thread.
                    runOnUiThread(() -> client.get(urlDestino, new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(JSONArray timeline){
                            try {
                                JSONObject recorrido = (JSONObject) timeline.get(0);
                                String respuesta = recorrido.getString("respuesta");

                                // Here an empty respuesta means accepted, unlike the user load,
                                // which expects "ok".
                                if(respuesta.equals("")) {
                                    SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("PROPERTY_REG_ID", regid);
                                    editor.commit();
                                } else if(respuesta.equals("error")) {
                                    Toast.makeText(contexto,"Algo ha fallado",Toast.LENGTH_SHORT).show();
                                } 
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(Throwable arg0, JSONArray arg1){
                            super.onFailure(arg0, arg1);
                        }
                    }));
                }
            } catch (IOException ex) {
                Log.d("REGISTRO GCM", "Error registro en GCM:" + ex.getMessage());
            }
            return msg;
        }
    }
}
