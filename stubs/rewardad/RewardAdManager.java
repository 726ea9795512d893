// Stand-in for the app's rewarded video ad manager: loads and shows no ad.
package rewardad;

public class RewardAdManager {

    public static RewardAdManager getInstance(String placement) {
        return new RewardAdManager();
    }
}
