/*
 * Settles a finished race. On a normal track it records or updates the player's standing, chooses
 * rank and finish rewards, and may raise the stored level. A bounty run gives starter rewards
 * instead. The chosen rewards are granted through QuestManager, packed into a ListPage settlement
 * on the request, and sent on through ChannelHandler.
 */
package com.evtavia.handler;

import com.client.AppContext;
import com.game.error.MissingInterfaceException;
import com.client.handler.PacketHandler;
import com.game.reward.RewardTables;
import com.a.usercache.TrackCache;
import com.a.usercache.UserPrefs;
import com.app.model.User;
import com.app.model.page.ListPage;
import com.app.model.racer.Standing;
import com.game.net.NetRequest;
import com.game.net.race.RaceResult;
import com.game.handler.shop.ChannelHandler;
import com.game.state.ChallengeManager;
import com.game.state.QuestManager;
import com.jallatro.client.MessageManager;

import java.util.ArrayList;
import java.util.List;

public final class TrackFinishHandler extends PacketHandler {
	private static TrackFinishHandler INSTANCE = new TrackFinishHandler();

	public static TrackFinishHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public final void handle(NetRequest request)
			throws MissingInterfaceException {
		RaceResult detailRequest = (RaceResult) request;
		int grade = detailRequest.getTrackStar();

		// The extra count selects the mode: 1 is a normal track and 4 a bounty run. Any other
		// value grants nothing and leaves the settlement lists empty.
		int flag = detailRequest.getExtraCount();

		detailRequest.isLoaded();

		int graded = detailRequest.isFinished() ? 1 : 0;

		// set when a reward is granted for the first time on this track
		boolean newRankReward = false;
		boolean newFinishReward = false;
		ListPage returnResponse = new ListPage();
		User user = AppContext.getInstance().getUser();

		int currTrackId = user.getLevel();
		int numb = detailRequest.getTrackId();

		List items = new ArrayList();
		ArrayList itemsCarList = new ArrayList();
		List rankrewards = new ArrayList();
		if (flag == 1) {
			// No standing yet means this is the first finish on the track, so any reward given
			// here is the first-time one.
			Standing standin = ChallengeManager.getInstance().getItem(numb);
			if (standin == null) {
				Standing standing = new Standing();
				if (grade > 0) {
					rankrewards = RewardTables.buildTierPartsRewards(numb, 1);
					standing.setBoosted(true);
					newRankReward = true;
				}
				if (graded == 1) {
					items = RewardTables.buildGoldReward(1);
					standing.setDoublePoints(true);
					newFinishReward = true;
				}
				standing.setRacerId(numb);
				standing.setPoints(grade);
				TrackCache.getInstance().addTrack(numb, grade, newRankReward, newFinishReward);
				standing.register();
			} else {
				// Points are added only when the new star count is higher than the capped points
				// already held.
				if (standin.getCappedPoints() < grade) {
					standin.addPoints(grade);
				}

				if (grade > 0) {
					// The boosted flag records that the first rank reward was already given, so
					// later runs get basic rewards. The double-points flag does the same for
					// finish rewards.
					if (standin.isBoosted()) {
						rankrewards = RewardTables.buildBasicRewards();
					} else {
						rankrewards = RewardTables.buildTierPartsRewards(numb, 1);
						standin.setBoosted(true);
						newRankReward = true;
					}
				}
				if (graded == 1) {
					if (standin.isDoublePoints())
					{
						items = RewardTables.buildGoldPartsRewards();
					} else {
						items = RewardTables.buildGoldReward(1);
						standin.setDoublePoints(true);
						newFinishReward = true;
					}
				}
				TrackCache.getInstance().updateTrack(numb, grade, newRankReward, newFinishReward);
			}
			if (grade > 0) {
				int trackIdMax = ChallengeManager.getInstance().getMaxId();
				// The stored level is only raised when the highest challenge id exceeds the level
				// read at the start.
				if (trackIdMax > currTrackId) {
					UserPrefs.getInstance().setLevel(trackIdMax);
				}
				if (numb == 1) {
					MessageManager.getInstance().postMsg(
							"login_2", "");
				}
			}

		} else if (flag == 4) {

			TrackCache.getInstance().getBountyMatchId();
			rankrewards = RewardTables.buildStarterRewards();
		}

		QuestManager.getInstance().grantRewards(items);

		QuestManager.getInstance().grantRewards(rankrewards);

		// The page index is the User's level now minus the level at the start. For example, 5
		// minus 3 gives 2, and it is 0 when nothing changed it.
		returnResponse.setPageIndex(user.getLevel() - currTrackId);
		returnResponse.setItemList(items);

		returnResponse.setRankList(rankrewards);
		returnResponse.setHistoryList(itemsCarList);

		// These two flags tell the receiver whether the rank or finish reward was a first-time
		// one.
		returnResponse.setLoaded(newRankReward);
		returnResponse.setHasMore(newFinishReward);

		detailRequest.setSettlement(returnResponse);

		ChannelHandler.getInstance().handle(detailRequest);
	}
}
