package io.agora.rtc;

/**
 * Stand-in for Agora's RTC SDK (a voice engine and its server): the handler of engine events;
 * the stand-in raises none.
 */
public abstract class IRtcEngineEventHandler {
}
