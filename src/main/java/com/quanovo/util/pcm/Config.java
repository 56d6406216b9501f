/*
 * Decides from the system property persist.sys.va.audio_save whether a given PCM stream type is
 * recorded.
 */
package com.quanovo.util.pcm;

import com.quanovo.util.QGSpeechSystemProperties;

public final class Config {
	private static final int TOGGLE_OPEN = 0x3F;
	private static final int TOGGLE_CLOSE = 0;
	private static int mSaveRecord = 0;
	
	public static boolean checkConfig(PcmDump.PCM_TYPE pcm_type) {
		
		// The property is read on every call, so a change takes effect at the next check. Its
		// default of 0 disables every type.
		mSaveRecord = QGSpeechSystemProperties.get("persist.sys.va.audio_save", TOGGLE_CLOSE);
		
		int checkCondition = 0;
		// 每种类型缺一位, 该位由属性值补齐时才录制
		if(pcm_type == PcmDump.PCM_TYPE.SYSTEM) {
			checkCondition = 0x1F;
		}
		if(pcm_type == PcmDump.PCM_TYPE.AEC_IN) {
			checkCondition = 0x2F;
		}
		if(pcm_type == PcmDump.PCM_TYPE.AEC_OUT) {
			checkCondition = 0x37;
		}
		if(pcm_type == PcmDump.PCM_TYPE.ONLINE) {
			checkCondition = 0x3B;
		}
		if(pcm_type == PcmDump.PCM_TYPE.WAKE_UP) {
			checkCondition = 0x3D;
		}
		if(pcm_type == PcmDump.PCM_TYPE.RECOGNIZE) {
			checkCondition = 0x3E;
		}
		// For example, SYSTEM uses 0x1F, which lacks 0x20. A property of 0x20 or 0x3F gives 0x3F
		// and records, while 0x10 gives 0x1F and does not.
		int result = checkCondition | mSaveRecord;
		return result == TOGGLE_OPEN;
	}
}
