package com.quanovo.ivokaui;

/**
 * Voice assistant animation states. Each *_START state is entered before its looping counterpart.
 */
public enum IvokaAnimState {

    NORMAL_IDLE_START,//待机开始
    NORMAL_IDLE,//待机
    LISTEN_START,//收音开始
    LISTENING,//收音中
    SPEAK_START,//说话开始
    SPEAKING//说话中
}
