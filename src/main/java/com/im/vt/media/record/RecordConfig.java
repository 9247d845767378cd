package com.im.vt.media.record;

/**
 * Settings of one RecordHelper recording. The helper records 44.1 kHz mono PCM to AAC with fixed
 * settings, so a config carries nothing yet.
 */
public class RecordConfig {
}
