/*
 * A full-screen landscape activity simulates a pistol: a magazine of up to seven rounds, loaded
 * and fired by touch gestures and a button. The touch listener on the zaryadka layout and the
 * button3 click handler route into zatvor, zaryadka, perezaryadka and boom. These share the static
 * round counter kolvop and the first-load flag zar. Each action swaps a frame animation onto the
 * LinearLayout1 background, may play a sound through OurSoundPlayer and vibrate, and calls vkolvop
 * to match the seven bullet icons to the counter. The settings dialog toggles the zvuk and vibro
 * flags, and onStart resets the magazine and both flags each time the screen becomes visible.
 */
package com.cydenix.DesertEagle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pad.android.iappad.AdController;

public class MainActivity extends Activity {
	 
	 private static final int SHAKE_SENSITIVITY = 4; 
	 /**
	  * Magazine capacity, matching the seven bullet icons handled in vkolvop; both loading methods
	  * set kolvop to this value.
	  */
	 private static final int maxp = 7; 
     /**
      * Sound and vibration switches, read before every sound or vibration; only the settings
      * dialog's OK button changes them, and onStart sets both back to true.
      */
     private static boolean zvuk = true;
     private static boolean vibro = true;
	 /**
	  * Rounds left, from 0 to maxp; boom lowers it by one per shot, and the loading methods refill
	  * it.
	  */
	 static int kolvop = 0;
	 /**
	  * True until the button performs its first load, so an empty magazine can be loaded once
	  * before the button switches to reloading.
	  */
	 private static boolean zar = true;
	 /**
	  * Touch coordinates kept from ACTION_DOWN so ACTION_UP can measure the gesture length into
	  * raston.
	  */
	 static int x1 = 0, x2=0,y1=0,y2=0,raston=0;
	/**
	 * Created in onCreate and released in onDestroy.
	 */
	private AdController myController;
	/* Sensors */
	    private SensorManager sensorManager;

	    private float accel=SensorManager.GRAVITY_EARTH; // Current acceleration with gravity

		private float accelPrevious=SensorManager.GRAVITY_EARTH;  // Previous acceleration with gravity

	
	private final SensorEventListener sensorListener = new SensorEventListener() {

	    @Override
	    public void onSensorChanged(SensorEvent se) {
	      float x = se.values[0];
	      float y = se.values[1];
	      float z = se.values[2];

	      accelPrevious = accel;
		  // Magnitude of the acceleration vector; a device lying flat reads about x=0, y=0,
		  // z=9.81, giving 9.81, the same as the GRAVITY_EARTH starting value.
		  accel = (float) Math.sqrt(x*x+y*y+z*z);
	    }

	    @Override
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {
	      // required method
	    }

	  };

		  
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  // Строка ниже - говорит моей игрушке работать без заголовка
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  // заставляет работать мое приложение в ландшафтном режиме
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		  // отключить строку состояния
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
		// requestWindowFeature above only takes effect if it runs before the content view is set.
		setContentView(R.layout.activity_main);
		OurSoundPlayer.initSounds(this); // звуки загружаются заранее, чтобы первый звук не пропал
		// получаем доступ к dispay settings
		final Display display = getWindowManager().getDefaultDisplay();
		// Resolution X x Y
		Log.d("Resolution", "resolution: " + display.getWidth() + " x "
				+ display.getHeight());
		// The ad slot is chosen by screen width in pixels: above 1200, above 800 up to 1200, or
		// 800 and below. A width of exactly 1200 takes the middle branch.
		if (display.getWidth() > 1200) {
			Log.d("rek","640*100");
			// Создаем рекламу
			myController = new AdController(MainActivity.this, "219402615");
			myController.loadAd();
		} 
		else 
		if (display.getWidth() > 800) {
			Log.d("rek","468*60");
			// Создаем рекламу
			myController = new AdController(MainActivity.this, "982478768");
			myController.loadAd();
		} 
		else 
		{ 
			Log.d("rek","320*50");
			// Создаем рекламу
			myController = new AdController(MainActivity.this, "267213626");
			myController.loadAd();
		}
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); // take the SensorManager
	    // Readings arrive at SENSOR_DELAY_NORMAL and only refresh accel and accelPrevious. The
	    // listener is unregistered in onDestroy.
	    sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

		// Hides all seven icons so the screen starts with an empty magazine.
		vkolvop(0); // колво пуль = 0
		
	        // Создаем объект для перехвата прикосновений (свайп вверху - затвор, касание - выстрел)
	        LinearLayout lay3 = (LinearLayout) findViewById(R.id.zaryadka);
	        
	        lay3.setOnTouchListener(new View.OnTouchListener(){ 	 
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	// A gesture is judged only on ACTION_UP, using the start point stored on
	        	// ACTION_DOWN.
	        	switch (event.getAction()){
	        	case MotionEvent.ACTION_DOWN:
	        	{
	        	x1 = (int) event.getX(); y1 = (int) event.getY();
	        	Log.d("x1", Integer.toString(x1));
	        	Log.d("y1", Integer.toString(y1));
	        	break;
	        	}
	        	case MotionEvent.ACTION_UP:
	        	{
	        	x2 = (int) event.getX(); y2 = (int) event.getY();
	        	Log.d("x2", Integer.toString(x2));
	        	Log.d("y2", Integer.toString(y2));
	            // raston - расстояние между точками
	        	raston = (int) Math.sqrt((x1-x2) * (x1 - x2)+(y1-y2) * (y1 - y2));
	        	Log.d("ras", Integer.toString(raston));
	        	// A swipe counts as working the slide when it is longer than a tenth of the screen
	        	// width and both ends lie in the top 31% of the height. On a 1280x720 screen the
	        	// example above gives 302 > 128, with 50 and 90 both below 223.2, so zatvor runs.
	        	boolean condition =  (raston  > 0.1*display.getWidth()) & 
	        					 (y1 < 0.31 * display.getHeight()) &
	        					 (y2 < 0.31 * display.getHeight());
	        	
	        	// Movement under 50 px fires a shot; a longer gesture that fails the swipe test
	        	// does nothing.
	        	if (condition) {
                    zatvor();
                    } else {
                    	// Если расстояние минимальное, то бум! Это выстрел
		        	   if (raston < 50) boom();	
                    } 

	        	break;
	        	}
	        	}
	        	return false;}}); 
	  
	      Button perzar = (Button) findViewById(R.id.button3);
		  
		  /*
		   * внутренний класс
		   */
		  perzar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// True while rounds remain or before the first load; otherwise, once the
					// magazine is empty after the first load, the button reloads instead.
					if (kolvop>0 | zar) {
						             zaryadka(); 
					                 zar = false; // этот код отработает всего один раз 
					                }
					else {perezaryadka();	}				
				}
			});	
	        
	}
    
	/**
	 * Shot for the last round: starts the recoil animation r, then the vistrelpp animation, then
	 * the sound and a 300 ms vibration.
	 */
	public void vistrelpp(){
		LinearLayout ps = (LinearLayout) findViewById(R.id.LinearLayout1);
	    ps.setBackgroundResource(R.anim.r);
        AnimationDrawable mAnim = (AnimationDrawable) ps
      		  .getBackground();
        mAnim.start();	

		ps.setBackgroundResource(R.anim.vistrelpp);
	    AnimationDrawable mAnim1 = (AnimationDrawable) ps
	      		  .getBackground();
	        mAnim1.start();
	    if (zvuk) OurSoundPlayer.playSound(this, OurSoundPlayer.SHOT);
	    if (vibro) { 
	    			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE); 
	    			long milliseconds = 300;
	    			//пуск вибрации
	    			v.vibrate(milliseconds);   
	    }
	}
	
	/**
	 * Shot while more rounds remain; it differs from vistrelpp in ending on the vistrel animation,
	 * with sound and vibration played before that animation starts.
	 */
	public void vistrel(){
		LinearLayout ps = (LinearLayout) findViewById(R.id.LinearLayout1);
	    ps.setBackgroundResource(R.anim.r);
        AnimationDrawable mAnim = (AnimationDrawable) ps
      		  .getBackground();
        mAnim.start();
        if (zvuk) OurSoundPlayer.playSound(this, OurSoundPlayer.SHOT);
	    if (vibro) { 
	    			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE); 
	    			long milliseconds = 300;
	    			//пуск вибрации
	    			v.vibrate(milliseconds);   
	    }
	    ps.setBackgroundResource(R.anim.vistrel); // просто выстрел		
	    AnimationDrawable mAnim1 = (AnimationDrawable) ps
	      		  .getBackground();
	        mAnim1.start();

	}

	/**
	 * Loads with the two-stage zaryadka2/zaryadka3 animation and the LOAD sound, then shows all
	 * icons and fills the counter.
	 */
	public void zaryadka(){
		LinearLayout ps = (LinearLayout) findViewById(R.id.LinearLayout1);
		 ps.setBackgroundResource(R.anim.zaryadka2); /* For zaryadka2.xml */
	        AnimationDrawable mAnim = (AnimationDrawable) ps
	      		  .getBackground();
	        mAnim.start();
	        if (zvuk) OurSoundPlayer.playSound(this, OurSoundPlayer.LOAD);
	        ps.setBackgroundResource(R.anim.zaryadka3); /* For zaryadka3.xml */		  
	        AnimationDrawable mAnim1 = (AnimationDrawable) ps
	      		  .getBackground();
	        mAnim1.start();
            // 39 is the code vkolvop treats as "show all seven bullets"; kolvop is set to maxp
            // afterwards, so the icons and the counter agree once both lines have run.
            vkolvop(39);
            kolvop=maxp;
	}
	  
	/**
	 * Reload from empty with a single animation; the sound is requested before the animation
	 * starts. It ends in the same counter and icon state as zaryadka.
	 */
	public void perezaryadka() {
		        LinearLayout ps = (LinearLayout) findViewById(R.id.LinearLayout1);
		        ps.setBackgroundResource(R.anim.perezaryadka3); /* For perezaryadka3.xml */
		        AnimationDrawable mAnim = (AnimationDrawable) ps
		      		  .getBackground();
		        if (zvuk) OurSoundPlayer.playSound(this, OurSoundPlayer.LOAD);
		        mAnim.start(); 
		        kolvop = maxp;
		        vkolvop(39);
	}

	
	/**
	 * The two checks are not exclusive: with rounds left, zaryadka sets kolvop to 7, so the second
	 * check fails. With 0 rounds only perezaryadka runs. Either way the magazine ends full.
	 */
	public void zatvor() {
		if (kolvop>0) { zaryadka();}
		if (kolvop==0) perezaryadka();	
	}

	public void boom() {
		// vkolvop(kolvop) hides the icon of the round about to be fired before the counter is
		// decremented: from 7, the first shot hides icon 7 and the last hides icon 1.
		vkolvop(kolvop);
		// From 7 down to 2 each shot uses vistrel, the round at 1 uses vistrelpp and leaves 0, and
		// at 0 only the dry-fire sound plays. There vkolvop(0) re-hides icons that are already
		// hidden.
		if (kolvop>1) {vistrel();kolvop -= 1;} 
		else if (kolvop == 1){ 
							vistrelpp();
							kolvop -= 1;}
					   else if (zvuk) OurSoundPlayer.playSound(this, OurSoundPlayer.DRY_FIRE); // пустой выстрел
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, not only at launch, so the magazine
		// empties and sound and vibration switch back on each time.
		kolvop = 0; // магазин пустой
        zar = true; // это первый заряд за всю игру
        vkolvop(0);
        zvuk = true;
        vibro = true;
	}
	
	@Override
	public void onDestroy() {
		// Удаляем рекламу
		myController.destroyAd();
		sensorManager.unregisterListener(sensorListener); // датчик больше не нужен
		// вызываем суперкласс  onDestroy()
		super.onDestroy();
	}
		
	// кнопка "Назад" отключена
	@Override
	public void onBackPressed() {
	    // Leaving out the superclass call keeps the activity open; the menu's exit item is the way
	    // to close it.
	    return;
	}
	
    // 0 - скрыть все пули, 1..7 - скрыть одну пулю, 39 - показать все пули
    public void vkolvop(int i) {
    	ImageView p1 = (ImageView) findViewById(R.id.imageView1);
	    ImageView p2 = (ImageView) findViewById(R.id.imageView2);
	    ImageView p3 = (ImageView) findViewById(R.id.imageView3);
	    ImageView p4 = (ImageView) findViewById(R.id.imageView4);
	    ImageView p5 = (ImageView) findViewById(R.id.imageView5);
	    ImageView p6 = (ImageView) findViewById(R.id.imageView6);
	    ImageView p7 = (ImageView) findViewById(R.id.imageView7);
	
	   // Values 1 to 7 hide one icon and show none; any value other than 0 to 7 or 39 changes
	   // nothing.
	   switch (i) {
	   case 0:
	    p1.setVisibility(View.GONE);
	    p2.setVisibility(View.GONE);
	    p3.setVisibility(View.GONE);
	    p4.setVisibility(View.GONE);
	    p5.setVisibility(View.GONE);
	    p6.setVisibility(View.GONE);
	    p7.setVisibility(View.GONE);
	   break;
	   case 1:
	    p1.setVisibility(View.GONE);
	    break;
	   case 2:
	    p2.setVisibility(View.GONE);
	    break;
	   case 3:
	    p3.setVisibility(View.GONE);
	    break;
	   case 4:
	    p4.setVisibility(View.GONE);
	    break;
	   case 5:
	    p5.setVisibility(View.GONE);
	    break;
	   case 6:
	    p6.setVisibility(View.GONE);
	    break;
	   case 7:
	    p7.setVisibility(View.GONE);
	   break;
	   case 39:
	    p1.setVisibility(View.VISIBLE);
	    p2.setVisibility(View.VISIBLE);
	    p3.setVisibility(View.VISIBLE);
	    p4.setVisibility(View.VISIBLE);
	    p5.setVisibility(View.VISIBLE);
	    p6.setVisibility(View.VISIBLE);
	    p7.setVisibility(View.VISIBLE);
	    break;
	   }
     }	
	
	  @SuppressWarnings("deprecation")
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {

	    // True for the two items handled here; other items go to the superclass.
	    boolean result = true;

	    switch (item.getItemId()) {

	    case R.id.menu_settings:
	      // обрабатывает настройки пунктов
      final boolean[] mCheckedItems = {zvuk, vibro};
      final String[] settingNames = { getResources().getString(R.string.zvuk),
    		  getResources().getString(R.string.vibro) };
      // диалоговое окно
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Not cancelable, so the dialog closes only through its OK or Cancel button.
      builder.setTitle(getResources().getString(R.string.vn))
        .setCancelable(false)
        .setMultiChoiceItems(settingNames, mCheckedItems,
          new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which,
              boolean isChecked) {
              // which follows the order of settingNames: 0 is sound, 1 is vibration.
              mCheckedItems[which] = isChecked;
            }
          })
        .setPositiveButton(getResources().getString(R.string.ok),
          new DialogInterface.OnClickListener() {
        	  
            @Override
            public void onClick(DialogInterface dialog, int id) {
              // The toast text joins each setting name with its on or off string, sound first,
              // then vibration, with nothing added between them.
              StringBuilder state = new StringBuilder();
              // перебираем в цикле все категории
              for (int i = 0; i < settingNames.length; i++) {
                state.append(settingNames[i]);
                if (mCheckedItems[i])
                {  // если пункт "Вкл" для i-категории
                	state.append(getResources().getString(R.string.on));
                	if (i==0) {
                		zvuk = true;
            		}
			        if (i==1) {
			        	vibro = true;
        		    }
                } else
                {  // если пункт "Выкл" для i-категории
                  state.append(getResources().getString(R.string.off));
                  if (i==0) {
                	  zvuk = false;
        		  }
		          if (i==1) {
		        	  vibro = false;
    		      }
                }
              }
              // показываем пользователю сообщение с состоянием
              //соответствующих категорий
              Toast.makeText(getApplicationContext(), state.toString(),
                Toast.LENGTH_LONG).show();
            }
          })
        .setNegativeButton(getResources().getString(R.string.cancel),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
              dialog.cancel();
            }
          });
      builder.create();
      builder.show();
      break;

	    case R.id.menu_exit:
	      // Finishing leads to onDestroy, which releases the ad and unregisters the accelerometer
	      // listener.
	      finish();
	      break;
	    default:
	      result = super.onOptionsItemSelected(item);
	    }
	    return result;
	  }
	  
	  
  }
