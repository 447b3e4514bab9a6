// Stand-in for the Mob SMSSDK (a sign-in service): receiver of SMS verification events.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
