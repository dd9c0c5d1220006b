package com.misaza.dancevideo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dranezo.lib.BasicApplication;

public class MainApplication extends BasicApplication {

	@Override
	public void onCreate() {
		super.onCreate();

		sInstance = this;

		Fresco.initialize(this);
	}

}
