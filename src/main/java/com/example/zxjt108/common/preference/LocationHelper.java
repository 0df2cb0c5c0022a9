/*
 * Lazily created singleton around a LocationClient that asks for a high-accuracy fix with address
 * every 1000 ms and cuts a city name out of each address. start must come before getCity yields
 * anything; getCity returns null until an address contains 省 or 市, and the client stops once a
 * city is set.
 */
package com.example.zxjt108.common.preference;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
	private LocationClient locationClient;
	private LocationListener locationListener;
	private String address;
	private String city;
	private Context context;
	private static LocationHelper instance = null;
	
	private LocationHelper(Context context)
	{
		this.context = context;
		locationClient = new LocationClient(context);
		locationListener = new LocationListener();
	}
	
	/**
	 * Double-checked lazy creation; only the first caller's Context is kept and later arguments
	 * are ignored.
	 */
	public static LocationHelper getInstance(Context context) {
		if (null == instance) {
			synchronized (LocationHelper.class) {
				if (null == instance) {
					instance = new LocationHelper(context);
				}
			}
		}
		return instance;
	}
	
	public void start()
	{
		configure();
		locationClient.start();
	}
	
	private void configure()
	{
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式：高精度
		option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
		option.setScanSpan(1000);// 设置发起定位请求的间隔（毫秒）
		option.setIsNeedAddress(true);// 设置需要地址信息
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(locationListener);
	}
	
	public class LocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {//位置信息接收的
			StringBuffer sb = new StringBuffer(100);
			// append turns a null address into the text "null", so address is never null below.
			sb.append(location.getAddrStr());
			try{
				address = sb.toString();//定位到地址
				if(address != null ){
					// Text before the first 省 wins, else text before the first 市; an address
					// shaped X省Y市 gives X, not Y.
					if(address.indexOf("省") != -1){
						city = address.substring(0,address.indexOf("省"));
					}else if(address.indexOf("市")!= -1){
						city = address.substring(0,address.indexOf("市"));
					}
					if(city != null){
						locationClient.stop();
					}
					
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	public String getCity()
	{
		return city;
	}
	
	public void stop(){
		locationClient.stop();
	}
}
