package renmera.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fills an already inflated layout by looking up child views by id. Each setter expects its own
 * layout, and contexto must be non-null before any of them runs.
 */
public class viewPlantilla extends RelativeLayout {
	private ImageView imagenlistado;
	private Context contexto;
	
	public void setRankingMonopolioUser(String pos,String nombre,String puntos,String idu,String lider,Integer i){

		// The caller's index is 0-based but the layout ids and string names are 1-based, so i = 0
		// resolves "rank_pos1", "titulo_edificio_1", "icono1" and so on. A null i throws on
		// unboxing.
		i=i+1;
		// Typeface.createFromAsset throws if fuentes/roboto.ttf is absent from the assets. The
		// font is loaded again on every call.
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		// getIdentifier returns 0 when the name is missing, and findViewById(0) gives null, so
		// every "...N" id used below must exist in the inflated layout for N = i + 1. Otherwise
		// the first setText or setTypeface throws.
		TextView TVi1l1 = (TextView) findViewById(getResources().getIdentifier("rank_pos"+i, "id", contexto.getPackageName()));
		int nombretitulo = getResources().getIdentifier("titulo_edificio_"+i, "string", contexto.getPackageName());
		// getString throws Resources.NotFoundException if titulo_edificio_N is not defined, so
		// each ranking row needs a matching string resource.
		String idTitulo = contexto.getString(nombretitulo);
		TVi1l1.setText(idTitulo);
		TVi1l1.setTypeface(roboto);
		
		
		TextView TVi1l2 = (TextView) findViewById(getResources().getIdentifier("rank_user"+i, "id", contexto.getPackageName()));
		TVi1l2.setText(nombre);
		TVi1l2.setTypeface(roboto);
		
		TextView TVi1l3 = (TextView) findViewById(getResources().getIdentifier("rank_puntos"+i, "id", contexto.getPackageName()));
		TVi1l3.setText(puntos);
		TVi1l3.setTypeface(roboto);
		
		TextView TVi1l4 = (TextView) findViewById(getResources().getIdentifier("rank_info"+i, "id", contexto.getPackageName()));
		TVi1l4.setTypeface(roboto);
		
		// Only "1", "2" and "3" pick a ball drawable. Any other value leaves the icon's background
		// as the layout defines it. A null lider throws here.
		if(lider.equals("1")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball1);
		}else if(lider.equals("2")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball2);
		}else if(lider.equals("3")){
			ImageView icono = (ImageView) findViewById(getResources().getIdentifier("icono"+i, "id", contexto.getPackageName()));
			icono.setBackgroundResource(R.drawable.ball3);
		}
		final LinearLayout col_i1_contenido = (LinearLayout) findViewById(getResources().getIdentifier("datosUser"+i, "id", contexto.getPackageName()));
		col_i1_contenido.setTag(idu);
		col_i1_contenido.setVisibility(View.VISIBLE);
		
		// The signed-in user's own row gets the highlight border and is made non-clickable. Every
		// other row gets press feedback instead.
		if(idu.equals(PortadaActivity.idusuario)){
			LinearLayout  borde_i1_contenido = (LinearLayout) findViewById(getResources().getIdentifier("bloqueUser"+i, "id", contexto.getPackageName()));
			borde_i1_contenido.setBackgroundResource(R.drawable.amor);
			col_i1_contenido.setClickable(false);
		}else{
			OnTouchListener cambiocolor = new OnTouchListener() {
		        public boolean onTouch(View v, MotionEvent event) {
		            switch (event.getAction()) {
		            case MotionEvent.ACTION_DOWN: {
		                v.setAlpha(0.4f);
		                break;
		            }
		            case MotionEvent.ACTION_UP:
		            case MotionEvent.ACTION_CANCEL: {
		                v.setAlpha(1);
		                break;
		            }
		            }
		            // Returning false leaves the touch unconsumed, so click and long-click
		            // handling on the same view still run after the alpha change.
		            return false;
		        }
		    };
		    col_i1_contenido.setOnTouchListener(cambiocolor);
		}
	}
	
	public void setOficina(String ed1,String ed2,String ed3,String ed4,String ed5,String ed6,String ed7,String ed8,String ed9,String ed10,String total,String impuestos,String mantenimiento,String mantenimientoEuro,String totalGasto,String beneficios,String bonus,String bonus10,String bonusPersonal,String bonusImpuestos){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		
		tituloSeccion.setTypeface(roboto);
		tituloSeccion2.setTypeface(roboto);
		
		TextView txtL1 = (TextView)findViewById(R.id.l1);
		TextView txtL1c1 = (TextView)findViewById(R.id.l1_1);
		TextView txtL1c2 = (TextView)findViewById(R.id.l1_2);
		TextView txtL2 = (TextView)findViewById(R.id.l2);
		TextView txtL2c1 = (TextView)findViewById(R.id.l2_1);
		txtL2c1.setText(ed1);
		TextView txtL2c2 = (TextView)findViewById(R.id.l2_2);
		TextView txtL3 = (TextView)findViewById(R.id.l3);
		TextView txtL3c1 = (TextView)findViewById(R.id.l3_1);
		txtL3c1.setText(ed2);
		TextView txtL3c2 = (TextView)findViewById(R.id.l3_2);
		TextView txtL4 = (TextView)findViewById(R.id.l4);
		TextView txtL4c1 = (TextView)findViewById(R.id.l4_1);
		txtL4c1.setText(ed3);
		TextView txtL4c2 = (TextView)findViewById(R.id.l4_2);
		TextView txtL5 = (TextView)findViewById(R.id.l5);
		TextView txtL5c1 = (TextView)findViewById(R.id.l5_1);
		txtL5c1.setText(ed4);
		TextView txtL5c2 = (TextView)findViewById(R.id.l5_2);
		TextView txtL6 = (TextView)findViewById(R.id.l6);
		TextView txtL6c1 = (TextView)findViewById(R.id.l6_1);
		txtL6c1.setText(ed5);
		TextView txtL6c2 = (TextView)findViewById(R.id.l6_2);
		TextView txtL7 = (TextView)findViewById(R.id.l7);
		TextView txtL7c1 = (TextView)findViewById(R.id.l7_1);
		txtL7c1.setText(ed6);
		TextView txtL7c2 = (TextView)findViewById(R.id.l7_2);
		TextView txtL8 = (TextView)findViewById(R.id.l8);
		TextView txtL8c1 = (TextView)findViewById(R.id.l8_1);
		txtL8c1.setText(ed7);
		TextView txtL8c2 = (TextView)findViewById(R.id.l8_2);
		TextView txtL9 = (TextView)findViewById(R.id.l9);
		TextView txtL9c1 = (TextView)findViewById(R.id.l9_1);
		txtL9c1.setText(ed8);
		TextView txtL9c2 = (TextView)findViewById(R.id.l9_2);
		TextView txtL10 = (TextView)findViewById(R.id.l10);
		TextView txtL10c1 = (TextView)findViewById(R.id.l10_1);
		txtL10c1.setText(ed9);
		TextView txtL10c2 = (TextView)findViewById(R.id.l10_2);
		TextView txtL11 = (TextView)findViewById(R.id.l11);
		TextView txtL11c1 = (TextView)findViewById(R.id.l11_1);
		txtL11c1.setText(ed10);
		TextView txtL11c2 = (TextView)findViewById(R.id.l11_2);
		TextView txtL12 = (TextView)findViewById(R.id.l12);
		// For impuestos "21" this reads "- Impuestos: (21%)". The percent sign is added here, so
		// callers pass the bare number.
		txtL12.setText("- Impuestos: ("+impuestos+"%)");
		TextView txtL12c1 = (TextView)findViewById(R.id.l12_1);
		TextView txtL12c2 = (TextView)findViewById(R.id.l12_2);
		txtL12c2.setText(mantenimientoEuro);
		TextView txtL13 = (TextView)findViewById(R.id.l13);
		TextView txtL13c1 = (TextView)findViewById(R.id.l13_1);
		TextView txtL13c2 = (TextView)findViewById(R.id.l13_2);
		txtL13c2.setText(mantenimiento);
		
		TextView txtL17 = (TextView)findViewById(R.id.l17);
		ImageView bannerConfig = (ImageView)findViewById(R.id.bannerConfig);
		PortadaActivity.cambiarTamano(bannerConfig,195);
		TextView txtL17c1 = (TextView)findViewById(R.id.l17_1);
		txtL17c1.setText(bonus);
		TextView txtL17c2 = (TextView)findViewById(R.id.l17_2);
		// A bonus10 of exactly "0" keeps the label from the layout. Any other value, e.g. "10",
		// becomes "- Bonus (10%)".
		if(!bonus10.equals("0")){
			txtL17.setText("- Bonus ("+bonus10+"%)");
		}
		// Integer.parseInt throws NumberFormatException for an empty or non-numeric bonus10, and
		// the label above has already been changed by then. Only values above 5 turn on the
		// PowerUp text, so "6" shows it and "5" does not.
		if(Integer.parseInt(bonus10)>5){
			txtL17c2.setText("¡PowerUp Activo!");
			txtL17c2.setTextColor(getResources().getColor(R.color.amarillo));
		}
		
		
		TextView txtL14 = (TextView)findViewById(R.id.l14);
		TextView txtL14c1 = (TextView)findViewById(R.id.l14_1);
		txtL14c1.setText(total);
		TextView txtL14c2 = (TextView)findViewById(R.id.l14_2);
		txtL14c2.setText(totalGasto);
		TextView txtL15 = (TextView)findViewById(R.id.l15);
		TextView txtL15c1 = (TextView)findViewById(R.id.l15_1);
		txtL15c1.setText(beneficios);
		
		txtL1.setTypeface(roboto);
		txtL1c1.setTypeface(roboto);
		txtL1c2.setTypeface(roboto);
		txtL2.setTypeface(roboto);
		txtL2c1.setTypeface(roboto);
		txtL2c2.setTypeface(roboto);
		txtL3.setTypeface(roboto);
		txtL3c1.setTypeface(roboto);
		txtL3c2.setTypeface(roboto);
		txtL4.setTypeface(roboto);
		txtL4c1.setTypeface(roboto);
		txtL4c2.setTypeface(roboto);
		txtL5.setTypeface(roboto);
		txtL5c1.setTypeface(roboto);
		txtL5c2.setTypeface(roboto);
		txtL6.setTypeface(roboto);
		txtL6c1.setTypeface(roboto);
		txtL6c2.setTypeface(roboto);
		txtL7.setTypeface(roboto);
		txtL7c1.setTypeface(roboto);
		txtL7c2.setTypeface(roboto);
		txtL8.setTypeface(roboto);
		txtL8c1.setTypeface(roboto);
		txtL8c2.setTypeface(roboto);
		txtL9.setTypeface(roboto);
		txtL9c1.setTypeface(roboto);
		txtL9c2.setTypeface(roboto);
		txtL10.setTypeface(roboto);
		txtL10c1.setTypeface(roboto);
		txtL10c2.setTypeface(roboto);
		txtL11.setTypeface(roboto);
		txtL11c1.setTypeface(roboto);
		txtL11c2.setTypeface(roboto);
		txtL12.setTypeface(roboto);
		txtL12c1.setTypeface(roboto);
		txtL12c2.setTypeface(roboto);
		txtL13.setTypeface(roboto);
		txtL13c1.setTypeface(roboto);
		txtL13c2.setTypeface(roboto);
		txtL14.setTypeface(roboto);
		txtL14c1.setTypeface(roboto);
		txtL14c2.setTypeface(roboto);
		txtL17.setTypeface(roboto);
		txtL17c1.setTypeface(roboto);
		txtL17c2.setTypeface(roboto);
		txtL15.setTypeface(roboto);
		txtL15c1.setTypeface(roboto);
		
		// This must stay after the plain assignments above, because it overwrites the l13_1 and
		// l13_2 texts. For mantenimiento "300" the cell reads "300 (50%)". Only the text changes,
		// not the value passed in.
		if(bonusPersonal.equals("1")){
			txtL13c1.setText("¡PowerUp Activo!");
			txtL13c1.setTextColor(getResources().getColor(R.color.amarillo));
			txtL13c2.setText(mantenimiento+" (50%)");
		}
		if(bonusImpuestos.equals("1")){
			txtL12c1.setText("¡PowerUp Activo!");
			txtL12c1.setTextColor(getResources().getColor(R.color.amarillo));
		}
	}
	
	public void setOpciones(String noti1,String noti2,String noti3,String noti4,String txt1,String txt2,String txt3,String txt4){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		TextView tituloSeccion2 = (TextView)findViewById(R.id.tituloSeccion2);
		
		TextView txtL2 = (TextView)findViewById(R.id.txtConfig);
		TextView txtL3 = (TextView)findViewById(R.id.txt1c);
		TextView txtL4 = (TextView)findViewById(R.id.txt2c);
		TextView txtL5 = (TextView)findViewById(R.id.txt3c);
		TextView txtL6 = (TextView)findViewById(R.id.txt4c);
		TextView txtL7 = (TextView)findViewById(R.id.txt11c);
		TextView txtL8 = (TextView)findViewById(R.id.txt21c);
		TextView txtL9 = (TextView)findViewById(R.id.txt31c);
		TextView txtL10 = (TextView)findViewById(R.id.txt41c);
		txtL7.setText(txt1);
		txtL8.setText(txt2);
		txtL9.setText(txt3);
		txtL10.setText(txt4);
		
		tituloSeccion.setTypeface(roboto);
		tituloSeccion2.setTypeface(roboto);
		txtL2.setTypeface(roboto);
		txtL3.setTypeface(roboto);
		txtL4.setTypeface(roboto);
		txtL5.setTypeface(roboto);
		txtL6.setTypeface(roboto);
		txtL7.setTypeface(roboto);
		txtL8.setTypeface(roboto);
		txtL9.setTypeface(roboto);
		txtL10.setTypeface(roboto);

		final ImageView bannerConfig = (ImageView)findViewById(R.id.bannerConfig);
		PortadaActivity.cambiarTamano(bannerConfig,195);
	
		final ImageView imnot1 = (ImageView)findViewById(R.id.noti1);
		// Drawable names are built as "noti" plus the value, so "1" loads noti1. An unknown value
		// makes getIdentifier return 0 instead of a real drawable.
		int imgResource1= getResources().getIdentifier("noti"+noti1, "drawable", contexto.getPackageName());
		imnot1.setImageResource(imgResource1);
		final ImageView imnot2 = (ImageView)findViewById(R.id.noti2);
		int imgResource2= getResources().getIdentifier("noti"+noti2, "drawable", contexto.getPackageName());
		imnot2.setImageResource(imgResource2);
		final ImageView imnot3 = (ImageView)findViewById(R.id.noti3);
		int imgResource3= getResources().getIdentifier("noti"+noti3, "drawable", contexto.getPackageName());
		imnot3.setImageResource(imgResource3);
		final ImageView imnot4 = (ImageView)findViewById(R.id.noti4);
		int imgResource4= getResources().getIdentifier("noti"+noti4, "drawable", contexto.getPackageName());
		imnot4.setImageResource(imgResource4);
	}
	
	public void setTienda(String tutorial){
		final Typeface roboto = Typeface.createFromAsset(contexto.getAssets(),"fuentes/roboto.ttf");
		
		TextView tituloSeccion = (TextView)findViewById(R.id.tituloSeccion);
		tituloSeccion.setTypeface(roboto);
		
		final TextView titulo1 = (TextView)findViewById(R.id.titulo1);
		final TextView titulo1_1 = (TextView)findViewById(R.id.titulo1_1);
		final TextView titulo1_2 = (TextView)findViewById(R.id.titulo1_2);
		final TextView botonsel_1 = (TextView)findViewById(R.id.botonsel_1);
		TextView total_1 = (TextView)findViewById(R.id.total_1);
		
		titulo1.setTypeface(roboto);
		titulo1_1.setTypeface(roboto);
		titulo1_2.setTypeface(roboto);
		botonsel_1.setTypeface(roboto);
		total_1.setTypeface(roboto);
		
		TextView titulo2 = (TextView)findViewById(R.id.titulo2);
		TextView titulo2_1 = (TextView)findViewById(R.id.titulo2_1);
		TextView titulo2_2 = (TextView)findViewById(R.id.titulo2_2);
		TextView botonsel_2 = (TextView)findViewById(R.id.botonsel_2);
		TextView total_2 = (TextView)findViewById(R.id.total_2);
		
		titulo2.setTypeface(roboto);
		titulo2_1.setTypeface(roboto);
		titulo2_2.setTypeface(roboto);
		botonsel_2.setTypeface(roboto);
		total_2.setTypeface(roboto);
		
		TextView titulo3 = (TextView)findViewById(R.id.titulo3);
		TextView titulo3_1 = (TextView)findViewById(R.id.titulo3_1);
		TextView titulo3_2 = (TextView)findViewById(R.id.titulo3_2);
		TextView botonsel_3 = (TextView)findViewById(R.id.botonsel_3);
		TextView total_3 = (TextView)findViewById(R.id.total_3);
		
		titulo3.setTypeface(roboto);
		titulo3_1.setTypeface(roboto);
		titulo3_2.setTypeface(roboto);
		botonsel_3.setTypeface(roboto);
		total_3.setTypeface(roboto);
		
		
		TextView titulo4 = (TextView)findViewById(R.id.titulo4);
		TextView titulo4_1 = (TextView)findViewById(R.id.titulo4_1);
		TextView titulo4_2 = (TextView)findViewById(R.id.titulo4_2);
		TextView botonsel_4 = (TextView)findViewById(R.id.botonsel_4);
		TextView total_4 = (TextView)findViewById(R.id.total_4);
		
		
		titulo4.setTypeface(roboto);
		titulo4_1.setTypeface(roboto);
		titulo4_2.setTypeface(roboto);
		botonsel_4.setTypeface(roboto);
		total_4.setTypeface(roboto);
		
		
		TextView titulo5 = (TextView)findViewById(R.id.titulo5);
		TextView titulo5_1 = (TextView)findViewById(R.id.titulo5_1);
		TextView titulo5_2 = (TextView)findViewById(R.id.titulo5_2);
		TextView botonsel_5 = (TextView)findViewById(R.id.botonsel_5);
		TextView total_5 = (TextView)findViewById(R.id.total_5);
		
		
		titulo5.setTypeface(roboto);
		titulo5_1.setTypeface(roboto);
		titulo5_2.setTypeface(roboto);
		botonsel_5.setTypeface(roboto);
		total_5.setTypeface(roboto);
		
		
		TextView titulo6 = (TextView)findViewById(R.id.titulo6);
		TextView titulo6_1 = (TextView)findViewById(R.id.titulo6_1);
		TextView titulo6_2 = (TextView)findViewById(R.id.titulo6_2);
		TextView botonsel_6 = (TextView)findViewById(R.id.botonsel_6);
		TextView total_6 = (TextView)findViewById(R.id.total_6);
		
		titulo6.setTypeface(roboto);
		titulo6_1.setTypeface(roboto);
		titulo6_2.setTypeface(roboto);
		botonsel_6.setTypeface(roboto);
		total_6.setTypeface(roboto);
		
		// A single listener instance serves all six buttons. It keeps no state and only changes
		// the view it receives, so sharing it is fine.
		final OnTouchListener cambiocolor = new OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN: {
	                v.setAlpha(0.4f);
	                break;
	            }
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL: {
	                v.setAlpha(1);
	                break;
	            }
	            }
	            return false;
	        }
	    };
	    botonsel_1.setOnTouchListener(cambiocolor);
	    botonsel_2.setOnTouchListener(cambiocolor);
	    botonsel_3.setOnTouchListener(cambiocolor);
	    botonsel_4.setOnTouchListener(cambiocolor);
	    botonsel_5.setOnTouchListener(cambiocolor);
	    botonsel_6.setOnTouchListener(cambiocolor);
		
		// Tutorial step "8" hides building blocks 1 to 4 and 6 to 10, leaving only block 5
		// visible.
		if(tutorial.equals("8")){
			LinearLayout bloqueEdificios = (LinearLayout)findViewById(R.id.bloqueEdificios1);
			LinearLayout bloqueEdificios2 = (LinearLayout)findViewById(R.id.bloqueEdificios2);
			LinearLayout bloqueEdificios3 = (LinearLayout)findViewById(R.id.bloqueEdificios3);
			LinearLayout bloqueEdificios4 = (LinearLayout)findViewById(R.id.bloqueEdificios4);
			
			LinearLayout bloqueEdificios6 = (LinearLayout)findViewById(R.id.bloqueEdificios6);
			LinearLayout bloqueEdificios7 = (LinearLayout)findViewById(R.id.bloqueEdificios7);
			LinearLayout bloqueEdificios8 = (LinearLayout)findViewById(R.id.bloqueEdificios8);
			LinearLayout bloqueEdificios9 = (LinearLayout)findViewById(R.id.bloqueEdificios9);
			LinearLayout bloqueEdificios10 = (LinearLayout)findViewById(R.id.bloqueEdificios10);
			bloqueEdificios.setVisibility(View.GONE);
			bloqueEdificios2.setVisibility(View.GONE);
			bloqueEdificios3.setVisibility(View.GONE);
			bloqueEdificios4.setVisibility(View.GONE);
			bloqueEdificios6.setVisibility(View.GONE);
			bloqueEdificios7.setVisibility(View.GONE);
			bloqueEdificios8.setVisibility(View.GONE);
			bloqueEdificios9.setVisibility(View.GONE);
			bloqueEdificios10.setVisibility(View.GONE);
		}
		
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	public void setRedSocial(String url){
		WebView wv = (WebView) findViewById(R.id.webvire);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebChromeClient(new WebChromeClient());
		// loadUrl only starts the load. The client set right after, on the same thread, is the one
		// whose onPageFinished clears the loading flag and hides the loader.
		wv.loadUrl(url);
		wv.setWebViewClient(new WebViewClient() {
		         
		        // Called on the UI thread, which is why hiding the loader view directly is
		        // allowed.
		        public void onPageFinished(WebView view, String url) {
		        	 
		        	  PortadaActivity.loading = false;
		        	  PortadaActivity.loader.setVisibility(View.GONE);
		        }
		    });
		
		
		
	}
	/**
	 * Returns null whenever connecting or reading throws IOException, and a malformed address
	 * counts because MalformedURLException is an IOException. It also returns null when
	 * BitmapFactory cannot decode the stream. It does blocking network I/O, so Android rejects it
	 * on the main thread; here it is reached through doInBackground.
	 */
	private Bitmap descargarImagen (String imageHttpAddress){
	    URL imageUrl = null;
	    Bitmap imagen = null;
	    try{
	        imageUrl = new URL(imageHttpAddress);
	        HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
	        conn.connect();
	        imagen = BitmapFactory.decodeStream(conn.getInputStream());
	    }catch(IOException ex){
	       ex.printStackTrace();
	    }

	    return imagen;
	}
	// Downloads an image in the background and shows it in imagenlistado.
	private class CargaImagenes extends AsyncTask<String,Void,Bitmap> {
		public String iduser = "";
	    /**
	     * An empty idu leaves iduser as "", which is the value that later skips the files-dir
	     * image step.
	     */
	    public CargaImagenes(String idu){
	    	if(!idu.equals("")){
	    		iduser = idu;
	    	}
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();

	    }

	    @Override
	    protected Bitmap doInBackground(String... params) {
	       // Expects at least one URL argument; execute() with none throws
	       // ArrayIndexOutOfBoundsException here.
	       String url = params[0];
	       Bitmap imagen = descargarImagen(url);
	       return imagen;
	    }

	    @Override
	    protected void onPostExecute(Bitmap result) {
	        super.onPostExecute(result);
	        imagenlistado.setImageBitmap(result);
	        if(!iduser.equals("")){
	        	imagenlistado.setImageURI(Uri.parse(contexto.getFilesDir() + "/" + iduser));
	        	imagenlistado.setImageBitmap(result);
			}
	    }
	}
	
}
