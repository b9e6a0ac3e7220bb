// Stand-in for MobTech SMSSDK's EventHandler: receives the outcome of each SMSSDK call.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
