package cn.com.zenredex.callback;

public interface MainTabController {
    void onTabSelected(int position);
}
