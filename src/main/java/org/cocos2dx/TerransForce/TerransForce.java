/*
 * Hosts the Cocos2d-x game in a single activity and bridges it to Android services: runtime
 * permissions, the vendor SDK, the accelerometer, scheduled notifications and screen settings.
 * Startup runs onCreate, then either the permission request or a direct initGame, which wires the
 * SDK and the sensor. Static fields mContext, mView and mNotificationObj hold the live activity
 * and its views so that static entry points (pushMessage, disableDeviceSleep, orientation setters)
 * can reach them. onCreateView must run before initGame, because initSensorManager reads mContext.
 * The remaining helpers measure the screen and fill the side margins around a fixed-aspect game
 * area with image strips.
 */
package org.cocos2dx.TerransForce;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.heitao.api.HTGameProxy;
import com.heitao.wudi.jtqkcv.R;
import com.phanta.permissions.OnPermission;
import com.phanta.permissions.Permission;
import com.phanta.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class TerransForce extends Cocos2dxActivity implements SensorEventListener{
	private String WXAPP_ID = "HT_WECHAT_SHARE_APPID";
	private String QQAPP_ID = "HT_QQ_SHARE_APPID";
	private String SinaAPP_KEY = "HT_WEIBO_SHARE_APPID";

	/**
	 * Obtained in initSensorManager; enable and disable fail with a null pointer if they are
	 * called before it.
	 */
	private SensorManager mSensorManager;
	/**
	 * Last tilt reported to the SDK, truncated to whole units. Both start at 0, so an initial
	 * reading that truncates to (0,0) is not reported.
	 */
	private int mX,mY;

	static{
		// Runs once when the class loads, before any instance exists, so the native game library
		// is present before the first lifecycle callback.
		System.loadLibrary("TerransForce");
	}

	String sdCardPath;


	static String Cocos2dxWritablePath;

	/**
	 * Set from the GL surface view in onCreateView; the static helpers silently do nothing while
	 * it is still null.
	 */
	protected static Activity mContext = null;
	private static View mView = null;
	public static TerransForce mNotificationObj = null;
	public static final int convert = 1000;

	/**
	 * Bundle key under which scheduleNotification stores the message. Whatever reads the extra from the
	 * broadcast must use this same key.
	 */
	public static final String SER_KEY = "org.cocos2dx.TerransForce.TerransForce.message";

	private void checkPermission() {
		// Phone-state permission, requested together with the storage group below.
		String[] permissions = {Manifest.permission.READ_PHONE_STATE};
		//先请求授权
		XXPermissions.with(TerransForce.this)
				.constantRequest()
				.permission(Permission.Group.STORAGE, permissions)
				.request(new OnPermission() {
					@Override
					public void hasPermission(List<String> granted, boolean isAll) {
						// Only a full grant starts the game; a partial grant is handled the same
						// way as a refusal.
						if (isAll) {
							initGame();
						} else {
							//部分权限未正常授予
							showMissingPermissionDialog();
						}
					}

					@Override
					public void noPermission(List<String> denied, boolean quick) {
						//权限请求失败
						showMissingPermissionDialog();
					}
				});
	}

	//权限缺少
	private void showMissingPermissionDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage("游戏需要获得手机权限才能正常进行游戏，请前往应用设置页面打开存储和电话权限，点击“我知道了”前往应用设置页面");
		// The dialog cannot be dismissed by tapping outside it or pressing back, so the only way
		// forward is the settings button.
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				XXPermissions.gotoPermissionSettings(TerransForce.this);
				//关闭页面并退出进程
				TerransForce.this.finish();
				// The process is killed after the settings screen opens, so the game relaunches
				// from scratch once the user has granted the permissions.
				System.exit(0);
			}
		});
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mNotificationObj = this;

		CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID", false);

		// Devices below API 23 grant permissions at install time, so the game starts without a
		// runtime request.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			initGame();
		} else {
			checkPermission();
		}
	}
	
	private void correctWinSizeWidth(float width0,float height0) {

		WindowManager wm = this.getWindowManager();

		int nWidth = wm.getDefaultDisplay().getWidth();
		int nHeight = wm.getDefaultDisplay().getHeight();
		//View目标居中
		float barH = 0.0f;
		float width = nWidth;
		float height = nHeight;
		// Compares the device brand with "HUAWEI"; on a match, the navigation bar height is added
		// to the measured width.
		boolean bHUAWEI = getDeviceInfo("HUAWEI").equalsIgnoreCase("HUAWEI");
			if(bHUAWEI )//华为
			{
				width = nWidth + getNavigationBarHeight(getApplicationContext());
			}

		float baseW = 960;
		float baseH = 640;
		
		        //短边固定为640，宽最多为1136，宽小于640时按960计算
		float realSizeW = (float) Math.ceil(width*baseH/height);
		float realSizeH = baseH;
		if (realSizeW>=1136) {
			realSizeW = 1136;
		} else if (!(realSizeW>=baseH)) {
			realSizeW = baseW;
		}
		
		// Physical width the game occupies. In the example, 1136*1080/640 = 1917 px.
		float appWidth = realSizeW * height/realSizeH;
		
		// Side strips are added only if more than 10 px remain. With 2340 px there is
		// (2340-1917)/2 = 211.5 px per side, while 1920x1080 (1917 vs 1910) gets no strips.
		if(width - 10 > appWidth)
		{
			int nImgWidth,nImgHeight,nBannerH;
			Bitmap bmp = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg2, options);
			
			//两边黑色边框的宽
			float bannerW = (width - appWidth)*0.5f;
			
			//伸缩获得目标大小比例
			float scaleX = bannerW/options.outWidth;
			float scaleY = height/options.outHeight;
			float scale = 0;
			// Takes the larger factor so the image covers both the strip width and the full
			// height; any overflow is cropped by the view bounds.
			if(scaleX > scaleY)
			{
				scale = scaleX;
			}
			else 
			{
				scale = scaleY;
			}
			
			// 计算目标图片尺寸
			nImgWidth = (int) Math.ceil(options.outWidth*scale);
			nImgHeight = (int) Math.ceil(options.outHeight*scale);
			nBannerH = (int) Math.ceil(height);
		
			//按尺寸转图象
			Bitmap bmpTarget = convert(bmp, nImgWidth,nImgHeight);
		 
			//左侧
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(nWidth, nBannerH);
			params.height = nImgHeight;
			params.width = (int)Math.ceil(bannerW)+(int)barH;
			
			// The top margin places the image bottom-aligned: it is positive when the scaled image
			// is shorter than the screen and negative when it is taller.
			params.setMargins(0, nBannerH - nImgHeight, 0, 0);	
			ImageView imgView = new ImageView(this);
			imgView.setImageBitmap(bmpTarget);
			addContentView(imgView, params);
			
			//右侧
			ImageView imgViewRight = new ImageView(mNotificationObj);
			imgViewRight.setImageResource(R.drawable.bg2);
			// Places the right strip immediately after the game area, i.e. at bannerW + appWidth
			// from the left edge.
			imgViewRight.setX(bannerW + appWidth);
			LinearLayout.LayoutParams paramsRight = new LinearLayout.LayoutParams(nImgWidth, nImgHeight);  
			imgViewRight.setScaleType(ImageView.ScaleType.FIT_XY);
			addContentView(imgViewRight, paramsRight);

		}
	}
	
	/**
	 * Returns "HUAWEI" exactly when Build.BRAND equals the argument, ignoring case, and ""
	 * otherwise. Any later branch is reached only when the first one was false, and it tests the
	 * same condition.
	 */
	public static String getDeviceInfo(String deviceName){
        String model = Build.BRAND;
        if(model.equalsIgnoreCase(deviceName)){
            return "HUAWEI";
        }
        else if(model.equalsIgnoreCase(deviceName)){
            return "XIAOMI";
        }
        else if(model.equalsIgnoreCase(deviceName)){
            return "VIVO";
        }
        else if(model.equalsIgnoreCase(deviceName)){
            return "OPPO";
        }
        return "";

	}
	
	public static int getStatusBarHeight(Context context) {
	    int result = 0;
	    // Reads the framework dimension by name; the result is 0 when the resource is absent.
	    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	    if (resourceId > 0) {
	        result = context.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	}
	
	public static int getNavigationBarHeight(Context context) {
	    int result = 0;
	    // Reports 0 whenever hasNavBar says there is no navigation bar, even if the dimension
	    // resource exists.
	    if (hasNavBar(context)) {
	        Resources res = context.getResources();
	        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            result = res.getDimensionPixelSize(resourceId);
	        }
	    }
	    return result;
	}
		
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static boolean hasNavBar (Context context) {
	    Resources res = context.getResources();
	    int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
	    if (resourceId != 0) {
	        boolean hasNav = res.getBoolean(resourceId);
	        // check override flag
	        String sNavBarOverride = getNavBarOverride();
	        // The mainkeys system property overrides the framework flag: "1" forces no bar, "0"
	        // forces a bar, and any other value or null keeps the resource value.
	        if ("1".equals(sNavBarOverride)) {
	            hasNav = false;
	        } else if ("0".equals(sNavBarOverride)) {
	            hasNav = true;
	        }
	        return hasNav;
	    } else { // fallback
	        // Without the framework flag, a device that lacks a permanent menu key is assumed to
	        // show an on-screen navigation bar.
	        return !ViewConfiguration.get(context).hasPermanentMenuKey();
	    }
	}

	private static String getNavBarOverride() {
	    String sNavBarOverride = null;
	    // SystemProperties is reached by reflection. Below API 19, and on any failure, null is
	    // returned, so hasNav keeps the resource value.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        try {
	            Class c = Class.forName("android.os.SystemProperties");
	            Method m = c.getDeclaredMethod("get", String.class);
	            m.setAccessible(true);
	            sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
	        } catch (Throwable e) {
	        }
	    }
	    return sNavBarOverride;
	}
	
	public static int  getScreenHeight(Context context) {		
		// The context argument is ignored; the value comes from the stored activity, which must
		// already have been set in onCreate.
		return mNotificationObj.getViewHeight();
	}

    public static int  getScreenWidth(Context context) {
      return mNotificationObj.getViewWidth();
    }
    
    public int getViewWidth()  
    {  
      DisplayMetrics dm = new DisplayMetrics();  
      // From API 17, real metrics include the system bars, so the full panel size is returned.
      // Older devices report the area without decorations.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
      }
      else {
          this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      }
      return dm.widthPixels;              
    }  
    public int getViewHeight()
    {
      DisplayMetrics dm = new DisplayMetrics();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
          this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
      }
      else {
          this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      }
      return dm.heightPixels;
    }
	public void initGame()
	{
		mView = getWindow().getDecorView();
		// The screen is allowed to sleep at first; disableDeviceSleep changes this later from the
		// game side.
		mView.setKeepScreenOn(false);

		TFWebView.setActivity(this);
		mNotificationObj = this;
        
        hideBottomUIMenu();
		
		// The SDK is initialised only after permissions are granted, because initGame is the sole
		// caller path from onCreate.
		HeitaoSdkManager.init((Activity) Cocos2dxActivity.getContext());

		//注册感应器
		initSensorManager();
	}

	protected void hideBottomUIMenu() {

		// API 12 to 18 lack the immersive flags, so a simpler visibility value is applied. From
		// API 19, sticky immersive mode hides the navigation and status bars until the user
		// swipes.
		if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {// lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.GONE);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}
	
	private Bitmap convert(Bitmap source, int width, int height)  
    {  
        int w = source.getWidth();  
        int h = source.getHeight();  
          
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
        Canvas cv = new Canvas(newb);  
          
        Matrix m = new Matrix();
        // The source is mirrored horizontally first and then stretched onto a new ARGB canvas of
        // exactly width x height, so the left strip mirrors the right one.
        m.postScale(-1, 1);   
		
        Bitmap flipped = Bitmap.createBitmap(source, 0, 0, w, h, m, true);  
        cv.drawBitmap(flipped, new Rect(0, 0, flipped.getWidth(),flipped.getHeight()), new Rect(0, 0, width, height), null);  
          
        return newb;  
    }

	private Bitmap rotateBitmap(Bitmap origin, float alpha) { 
		if (origin == null) { 
			return null; 
		} 
		int width = origin.getWidth(); 
		int height = origin.getHeight(); 
		Matrix matrix = new Matrix();
		matrix.setRotate(alpha);
        
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false); 
          
        // createBitmap may return the same object when the matrix changes nothing; recycling it
        // would destroy the result, so the origin is recycled only when a new bitmap was produced.
        if (newBM.equals(origin)) { 
              
            return newBM; 
        } 
        origin.recycle();
        return newBM;
	} 
    
    Bitmap adjustPhotoRotation(Bitmap bm, int width, int height,           
            final int orientationDegree)   
      
    {     
        Matrix m = new Matrix();     
        // Rotates about the bitmap centre. The translation part is then read back and shifted so
        // that the rotated image's translation lands on (targetX, targetY): (height, 0) for 90
        // degrees, otherwise (height, width).
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm     
            .getHeight() / 2);     
        float targetX, targetY;     
        if (orientationDegree == 90) {     
            targetX = bm.getHeight();     
            targetY = 0;     
        } else {     
            targetX = bm.getHeight();     
            targetY = bm.getWidth();     
        }     
      
        final float[] values = new float[9];     
        m.getValues(values);     
      
        float x1 = values[Matrix.MTRANS_X];     
        float y1 = values[Matrix.MTRANS_Y];     
      
        m.postTranslate(targetX - x1, targetY - y1);     
      
        Bitmap bm1 = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(), Bitmap.Config.ARGB_8888);     
      
      
        Paint paint = new Paint();     
      
        Canvas canvas = new Canvas(bm1);     
        canvas.drawBitmap(bm, m, paint);     
      
        return bm1;     
    }   
	
	private void correctWinSize(int width0,int height0) {
		int nWidth = getViewWidth();
		int nHeight = getViewHeight();
		//View目标居中
		float width = nWidth;
		float height = nHeight;
		// Physical width of a width0 x height0 design drawn at full screen height. For example,
		// 960x640 on 2340x1080 gives 1620, leaving bannerW = 360 on each side.
		float appWidth = width0*height/height0;
		if(width > appWidth)
		{
			int nImgWidth,nImgHeight,nBannerH;
			Bitmap bmp = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg1, options);
			
			//两边黑色边框的宽
			float bannerW = (width - appWidth)*0.5f;
			
			//伸缩获得目标大小比例
			float scaleX = bannerW/options.outWidth;
			float scaleY = height/options.outHeight;
			float scale = 0;
			if(scaleX > scaleY)
			{
				scale = scaleX;
			}
			else 
			{
				scale = scaleY;
			}
			
			// 计算目标图片尺寸
			nImgWidth = (int) Math.ceil(bannerW);
			// Unlike correctWinSizeWidth, the strip is stretched to exactly the margin width and
			// the full view height instead of keeping the image aspect.
			nImgHeight = nHeight;
			nBannerH = (int) Math.ceil(height);
		
			//按尺寸转图象
			Bitmap bmpTarget = convert(bmp, nImgWidth,nImgHeight);
		 
			//左侧
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(nWidth, nBannerH);
			params.height = nImgHeight;
			params.width = nImgWidth;
			params.setMargins(0, 0, 0, 0);	
			ImageView imgView = new ImageView(this);
			imgView.setImageBitmap(bmpTarget);
			addContentView(imgView, params);
			
			//右侧
			ImageView imgViewSecond = new ImageView(this);

			FrameLayout.LayoutParams paramsSecond = new FrameLayout.LayoutParams(nWidth, nBannerH);
			// The right strip starts where the game area ends: 360 + 1620 = 1980 px in the example
			// above.
			paramsSecond.setMargins((int)(nImgWidth + appWidth), 0, 0, 0);
			paramsSecond.height = nImgHeight;
			paramsSecond.width = nImgWidth;
			imgViewSecond.setImageBitmap(bmpTarget);
			addContentView(imgViewSecond, paramsSecond);
		}
	}

	public void viewAddImage(final int width0,final int height0)
	{
		// addContentView needs the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				correctWinSizeWidth(width0, height0);
			}
		});
	}

	public void initSensorManager() {
		// Depends on mContext, which onCreateView sets, so this runs only after the GL view
		// exists.
		mSensorManager = (SensorManager) mContext.getSystemService(SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	
	public void enable() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_GAME);
		} else {
			// From API 11 the last argument is a sampling period in microseconds, so 10*1000 asks
			// for an event roughly every 10 ms.
			mSensorManager.registerListener(this, mAccelerometer, 10 * 1000);
		}
	}

	public void disable() {
		mSensorManager.unregisterListener(this);
	}
	
	private Sensor mAccelerometer;
	 
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// TerransForce should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		mContext = (Activity) glSurfaceView.getContext();
		return glSurfaceView;
	}
	
	public static void disableDeviceSleep(final boolean notSleep) {
		// Returns quietly when it is called before initGame or onCreateView has run.
		if(mView == null || mContext == null)
			return;
		// View flags are changed on the UI thread because this static entry point may be called
		// from the game thread.
		mContext.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				mView.setKeepScreenOn(notSleep);
			}
		});
	}

	public static void enableScreenAutoRotate(boolean autoRotate) {
		if(mContext != null) {
			if (autoRotate) {
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		} else {
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			}
		}
	}

	public static void setScreenOrientation(float orientation)
	{
		if(mContext != null)
		{
			// The float is truncated, so 0.7 counts as 0 (landscape); values other than 0 and 1
			// leave the orientation unchanged.
			if ((int)orientation == 0)
			{
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else if ((int)orientation == 1)
			{
				mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	//推送消息

	public void scheduleNotification(TFNotificationMessage message)
	{
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(this,TFBroadcastReceiver.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable(SER_KEY,message);
		intent.putExtras(bundle);

		// The same intent and request code 0 give an equal PendingIntent every time, so each call
		// replaces the earlier alarm and its extras instead of adding another one.
		PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// mark is a delay in seconds, so mark=60 fires 60 000 ms from now.
		long triggerAtMillis = System.currentTimeMillis() + message.getMark() * 1000L;

		// The repeat count only selects the mode here: 0 or 1 schedules a single alarm, while
		// anything larger repeats every mark seconds until the alarm is replaced or cancelled.
		if( message.getRepeatTimes() <=1 )
		{
			Log.v("MyService", "alarmManager ");
			alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingintent);
		}
		else
		{
			Log.v("MyService", "alarmManager repeat");
			alarmManager.setRepeating(AlarmManager.RTC, triggerAtMillis, message.getMark() * 1000L,pendingintent);
		}
	}

	public static void pushMessage(String message,int mark, int repeats)
	{
		System.out.println("TFNotification.passFromJni()" +mark);
		TFNotificationMessage nmObj = new TFNotificationMessage();
		nmObj.setMessage(message);
		nmObj.setMark(mark);
		// The id is set to the repeat count as well.
		nmObj.setId(repeats);
		nmObj.setRepeatTimes(repeats);
		// Needs the activity stored by onCreate; calling this before that throws a null pointer
		// exception.
		mNotificationObj.scheduleNotification(nmObj);
	}

	public static void removeNotification()
	{
		System.out.println("TFNotification.removeNotification()");
		// The same intent and request code as in scheduleNotification give the alarm's PendingIntent.
		Intent intent = new Intent(mNotificationObj,TFBroadcastReceiver.class);
		AlarmManager alarmManager = (AlarmManager) mNotificationObj.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(PendingIntent.getBroadcast(mNotificationObj, 0,intent, PendingIntent.FLAG_UPDATE_CURRENT));
		((NotificationManager) mNotificationObj.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	@Override
	protected void onPause() {
		super.onPause();
		HTGameProxy.onPause();
	} //onPause

	@Override
	protected void onResume() {
		super.onResume();
		
		HTGameProxy.onResume();
	} //onResume

	@Override
	protected void onStart() {
		super.onStart();
		HTGameProxy.onStart();
	} //onStart

	@Override
	protected void onStop() {
		super.onStop();
		HTGameProxy.onStop();
	} //onStop

	@Override
	protected void onDestroy() {
		// Unlike the other callbacks, the SDK is notified before the superclass tears the activity
		// down.
		HTGameProxy.onDestroy();
		super.onDestroy();
	} //onDestroy

	@Override
	protected void onRestart() {
		super.onRestart();
		HTGameProxy.onRestart();
	} //onRestart

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HTGameProxy.onActivityResult(requestCode, resultCode, data);
	} //onActivityResult

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HTGameProxy.onConfigurationChanged(newConfig);
	} //onConfigurationChanged

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		HTGameProxy.onWindowFocusChanged(hasFocus);
	} //onWindowFocusChanged

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HTGameProxy.onNewIntent(intent);
	} //onNewIntent

	//返回键通过包装类退出游戏
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		boolean flag = false;

		switch (pKeyCode) {
			case KeyEvent.KEYCODE_BACK:

				// Back is always consumed and handed to the SDK's exit flow, so the superclass
				// never sees it.
				HeitaoSdkManager.loginExit();
				return true;

			default:
				flag = super.onKeyDown(pKeyCode, pKeyEvent);
				break;
		}

		return flag;
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event){

		// Readings are ignored entirely while the SDK reports the accelerometer as switched off.
		if(event.sensor == null || !HeitaoSdkManager.isOpenAccelerometer())
			return ;

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			int px = (int) event.values[0];
			int py = (int) event.values[1];

			// Only changes in the truncated x/y are reported, which throttles callbacks to
			// whole-unit steps.
			if(mX == px && mY == py)
				return;

			// Packs both axes into one integer with a +10 offset on each. For example, x=1, y=-2
			// gives 11*100 + 200 + 8 = 1308.
			int num = (px + 10)*100 + 200 + (py + 10);
			System.out.println("onSensorChanged...x:"+px+"y:"+py);
			// The sum stays at or above 200 while (x+10)*100 + y + 10 is not negative. For
			// example, x=-10, y=-10 gives exactly 200 and passes, while x=-11, y=0 gives 110 and
			// is dropped.
			if(num >= 200){ //只保留有效数
				HeitaoSdkManager.resultCallback(num,"x:"+px+"y:"+py);
				mX = px;
				mY = py;
			}

		}
	}

	public int getMaxValue(int x,int y,int z)
	{
		int max = 0;
		// Only a strictly largest value is returned; any tie for the top, such as (3,3,1), yields
		// 0.
		if(x > y && x > z )
		{
			max = x;
		}
		else if(y > x && y > z )
		{
			max = y;
		}
		else if(z > x && z > y )
		{
			max = z;
		}

		return max;
	}

}
