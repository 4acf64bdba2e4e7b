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

/**
 * Cover screen. On start it reads the stored user and either opens registration or starts the
 * game. The static fields hold state that other screens read and write directly.
 */
public class PortadaActivity extends Activity implements MediaPlayer.OnPreparedListener {

    /**
     * 7 days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604800000.
     */
    public static final long EXPIRATION_TIME_MS = 604800000L;
    static final int RC_REQUEST = 10001;
    static final String TAG = "Podemos Online";
    //Tracker
    public static GoogleAnalytics analytics; 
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
    static boolean flagblemos = true;
    static boolean popup = false;
    static boolean juegaCasino = false;

    public static Integer carga = 0;
    public static double monytot;
    //Noticias
    public static String [] news;
    public static Integer cuentaNews;
    public static Integer totalNews;
    //Dinero diamantes y fama
    public static double dinero;
    public static Integer diamantes;
    public static Integer fama;
    public static int lider;
    public static int segundos;
    // apuesta
    public static String apuesta = "20";
    // nuevo usuario
    public static boolean newUser = false;
    public static boolean jugando = false;
    public static Integer salir = 0;
    public static int nuevoMensaje = 0;
    public static String nuevoMensajeNombre = "";
    public static String nuevoMensajeTexto = "";
    public static String nuevoMensajeId = "0";
    public static String idchatToken = "";
    public static RelativeLayout inputchat;
    public static RelativeLayout cabeceraChat;
    public static TextView nombreChatOnline;
    public static ScrollView scroller;
    public static HorizontalScrollView hs;
    // Horas
    public static Integer hora1;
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
    
    public static RelativeLayout loader;
    public static String launcher = "";
    static String temporizador = "";
    static Integer imagenacachearToken = 0;
    static Bitmap imagenacachear;
    public static String tmp_1;
    public static String tmp_2;
    public static String tmp_3;
    public static String tmp_4;
    public static String tmp_5;
    public static String tmp_6;
    public static String tmp_7;
    //
    
    SoundManager sound;
    int cai_pillo;
    
  //Marquesina
    public static Integer velocidadMarquesina;
    
    public static LinearLayout view1;
    public static LinearLayout view2;
    public static LinearLayout view3;
    //
    static ProgressBar pb; 
    private Handler handler;
    
    //Dinero máximo
    public static double dinero_maximo = 0;
    
    public static ImageView bloqueoDeUsuario;

    //Botones
    public static ImageView botonChat;
    
	private Context contexto = this;
  
    private ImageView imagenlistado;
    private RelativeLayout container;
    private RelativeLayout grancointainer;
    private AnimationDrawable anim;
    
    /////////////// Google Cloud Messaging
    
    private GoogleCloudMessaging gcm;
    String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private String regid;
    
    ///////////////
	
    /////////////// IAB
    
	// The helper object
		IabHelper mHelper;
        
		/////////////////////
		
    //Ancho dispositivo
	public static int anchodispositivo;
    
    private int tiempoCasino = 0;
	
	private InterstitialAd interstitial;
	private AdView adView;
	private MediaPlayer mp;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.portada);
    
    NotificationManager notifManager = (NotificationManager)contexto.getSystemService(Context.NOTIFICATION_SERVICE);
    // Clears every notification this app has posted as soon as the cover opens.
    notifManager.cancelAll();
    
    grancointainer = (RelativeLayout)findViewById(R.id.bg);
    container = (RelativeLayout)findViewById(R.id.container);
    Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bmp);
    // Repeats the bitmap in both directions so it fills the container without stretching.
    bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    grancointainer.setBackground(bitmapDrawable);
    
    Display display = getWindowManager().getDefaultDisplay(); 
	DisplayMetrics outMetrics = new DisplayMetrics(); 
	display.getMetrics(outMetrics);
	// Must be set before any of the resize helpers run. While it is 0 they compute a height of 0.
	anchodispositivo =  outMetrics.widthPixels;
	
    ImageView pablitoView = (ImageView)findViewById(R.id.pablitobg);
	// 520 is measured against a 480-pixel-wide reference, so on a 1080-pixel screen the height
	// becomes 1080 * 520 / 480 = 1170.
	cambiarTamano(pablitoView, 520);
   	// The pablitobg background must be an animation drawable, or this cast throws.
   	anim = (AnimationDrawable) pablitoView.getBackground();
    anim.start();
    
    
    sound = new SoundManager(contexto);
    // The volume keys control the music stream while this screen is in front.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	cai_pillo = sound.load(R.raw.mpr);
    
	 //Recuperar los datos de mi usuario
	    SharedPreferences prefs = getSharedPreferences(PortadaActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		// "0" means no user is stored yet, which sends the flow to registration below.
		idusuario = prefs.getString("idusuario", "0");
		token = prefs.getString("token", "");
        nombre = prefs.getString("nombre", "");
        parados = prefs.getInt("parados", 4333016);
       
		if(idusuario.equals("0")){
			// The registration screen opens on top, and this activity stays underneath it.
			cargarPortada();
			Intent myIntent = new Intent(this, Registro.class);
			startActivity(myIntent);
		//Si ya contamos con el id del usuario comenzamos el juego
		}else{		
			// A missing extra becomes the text "null" rather than a null reference.
			launcher = String.valueOf(getIntent().getStringExtra("launcher"));
			comenzarJuego();
		}
	
	}
  
/**
 * This changes the existing params without requesting a layout, so the width applies on the next
 * layout pass.
 */
public static void cambioTamanoWidth(View v, Integer ancho){
	v.getLayoutParams().width = ancho;
	
}
public static void cambioTamanoMenuWidth(View v, Integer ancho){
	ViewGroup.LayoutParams params = v.getLayoutParams();
	// params and getLayoutParams() are the same object. Setting them back below requests a new
	// layout.
	v.getLayoutParams().width = ancho;
	
	v.setLayoutParams(params);
	
}
public static void cambioTamanoHeight(View v, Integer ancho){
	ViewGroup.LayoutParams params = v.getLayoutParams();
	v.getLayoutParams().height = ancho;
	
	v.setLayoutParams(params);
	
}
public static void cambiarTamano(ImageView v, Integer alto){
	    ViewGroup.LayoutParams params = v.getLayoutParams();
		// Multiplying before dividing keeps integer precision. Any remainder is dropped.
		params.height = anchodispositivo*alto/480;
		
		v.setLayoutParams(params);
		
	}
public static void cambiarTamanoRl(RelativeLayout v, Integer alto){
    ViewGroup.LayoutParams params = v.getLayoutParams();
	params.height = anchodispositivo*alto/480;
	
	v.setLayoutParams(params);
	
}
/**
 * Makes the image a square one third of the screen width. For example, 1080 gives 360 x 360.
 */
public static void ajustarTamanos(ImageView v){
	
	    ViewGroup.LayoutParams params = v.getLayoutParams();
		params.height = anchodispositivo/3;
		params.width = anchodispositivo/3;
		
		v.setLayoutParams(params);
		
	}

/**
 * Click handler. The view must carry a tag, and only tag "1" resets the section title and restarts
 * the game.
 */
public void reload(View v){
	 if(v.getTag().toString().equals("1")){
			ImageView tituloView = (ImageView)findViewById(R.id.tituloSeccion);
			tituloView.setTag("1");
			tituloView.setBackgroundResource(R.drawable.titulo);
			
		 comenzarJuego();
	 }
 }
}
