/*
 * Applies the in-game effects of a completed purchase. DoPayListener switches on the purchase id
 * to grant items, unlock cars, deduct diamonds, post UI messages through UiIds and toggle static
 * RaceScreen2 and GameActivity fields. getInstance creates one shared instance lazily, and case 21
 * passes that instance to PayManager as the listener. The bundle cases 19, 20, 21, 26, 27 and 28
 * share one order: unlock a fixed car through GameManager, set GameActivity.selectedCarId, save
 * the EquipmentManager slots via ProfileInitializer, then call GameActivity.onCarBought. Ids
 * without a case, such as 2, 3 and 14, match nothing and do nothing, and payid is never read.
 */
package com.jallatro.mypay;

import com.client.AppContext;
import com.client.GameManager;
import com.game.state.EquipmentManager;
import com.game.state.InventoryStore;
import com.game.state.LotteryDraw;
import com.game.state.cache.RecordCache;
import com.jallatro.moto3d2.track.UiIds;
import com.jallatro.race.GameActivity;
import com.jallatro.race.RaceScreen2;
import com.jallatro.sound.SoundLoader;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.storage.DeviceHelper;
import com.jallatro.storage.ProfileInitializer;

public final class PayCallback2 implements PaySuccessListener {
	/**
	 * Shared instance, null until the first getInstance call creates it.
	 */
	public static PayCallback2 instance;

	public static PayCallback2 getInstance() {
		if (instance == null) {
			instance = new PayCallback2();
		}
		return instance;
	}
	/**
	 * Runs once for each reported purchase, with id choosing the effect. Each case ends with
	 * break, so no case runs into the next one.
	 */
	public final void DoPayListener(int id, int payid) {
		System.out.println("PayID回调--------" + id);
		switch (id) {
			case 0:
				// Both the PVE and the PVP boost labels get the message before 10 boost props are
				// added and 200 diamonds are taken.
				UiIds.postMessage("3", UiIds.labelPveBoost, "200", "0");
				UiIds.postMessage("3", UiIds.labelPvpBoost+RaceScreen2.lastMessage, "200", "0");
				GameManager.getInstance().addBoostProps(10);
				GameManager.getInstance().addDiamond(-200);
				break;
			case 1:
				UiIds.postMessage("3", UiIds.labelGameBoost+RaceScreen2.lastMessage, "200", "0");
				GameManager.getInstance().addBoostProps(10);
				// Reads the count back from InventoryStore slot 2 after the grant, so
				// RaceScreen2.boostCount includes the 10 just added. The overlay is then closed
				// and result type 1 is set.
				RaceScreen2.boostCount = InventoryStore.getInstance().getCount(2);
				RaceScreen2.overlayActive = false;
				RaceScreen2.setResultType(1);
				GameManager.getInstance().addDiamond(-200);
				break;
			case 4:
				// Ids 4 to 7 and 11 to 13 open the pay page numbered id minus 3. For example, id 4
				// opens page 1 and id 13 opens page 10.
				GameActivity.selectPayPage(id - 3);
				break;
			case 5:
				GameActivity.selectPayPage(id - 3);
				break;
			case 6:
				GameActivity.selectPayPage(id - 3);
				break;
			case 7:
				GameActivity.selectPayPage(id - 3);
				break;
			case 8: {
				// Cases 8, 9 and 10 run the same steps. The record for selectedCarId is looked up
				// in RecordCache and its car id is unlocked, and selectedCarId itself is left
				// unchanged.
				GameManager.getInstance().unlockCar(RecordCache.getInstance().getById(GameActivity.selectedCarId).getCarId());
				GameActivity.carBought = true;
				SoundPlayer.playEffect(SoundLoader.buyCarSuccess);
				UiIds.postMessage("4", "st_buycarsuccess_"+GameActivity.selectedCarId, "", "0");
				// The slots are saved after the unlock and before onCarBought, so the saved
				// profile already holds the new car.
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
			}
				break;
			case 9: {
				GameManager.getInstance().unlockCar(RecordCache.getInstance().getById(GameActivity.selectedCarId).getCarId());
				GameActivity.carBought = true;
				SoundPlayer.playEffect(SoundLoader.buyCarSuccess);
				UiIds.postMessage("4", "st_buycarsuccess_"+GameActivity.selectedCarId, "", "0");
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
			}
				break;
			case 10: {
				GameManager.getInstance().unlockCar(RecordCache.getInstance().getById(GameActivity.selectedCarId).getCarId());
				GameActivity.carBought = true;
				SoundPlayer.playEffect(SoundLoader.buyCarSuccess);
				UiIds.postMessage("4", "st_buycarsuccess_"+GameActivity.selectedCarId, "", "0");
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
			}
				break;
			case 11:
				GameActivity.selectPayPage(id - 3);
				break;
			case 12:
				GameActivity.selectPayPage(id - 3);
				break;
			case 13:
				GameActivity.selectPayPage(id - 3);
				break;
			case 15:
				UiIds.postMessage("2", UiIds.buttonBuyMilInGame, "", "0");
				GameManager.getInstance().addMissileProps(10);
				GameManager.getInstance().addDiamond(-200);
				break;
			case 16:
				GameManager.getInstance().addMissileProps(10);
				GameManager.getInstance().addDiamond(-200);
				// Reads missile props back from InventoryStore slot 0 into devicePerfA, the same
				// slot that case 30 reads into this field.
				RaceScreen2.devicePerfA = InventoryStore.getInstance().getCount(0);
				RaceScreen2.overlayActive = false;
				RaceScreen2.setResultType(1);
				break;
			case 17:
				UiIds.postMessage("2", UiIds.buttonBuyAttackInGame, "", "0");
				GameManager.getInstance().addAttackProps(10);
				GameManager.getInstance().addDiamond(-200);
				break;
			case 18:
				GameManager.getInstance().addAttackProps(10);
				GameManager.getInstance().addDiamond(-200);
				// Slot 1 gives the attack count, the same mapping that case 30 uses.
				RaceScreen2.attackCount = InventoryStore.getInstance().getCount(1);
				RaceScreen2.overlayActive = false;
				RaceScreen2.setResultType(1);
				break;
			case 19:
			{
				UiIds.postMessage("3", UiIds.labelCommon19, "1900", "0");
				// Fixed car 6 is unlocked and selected. The game then adds 50000 gold, 150
				// components, 15 of each prop and 10 tickets, hides the HUD flag and returns to
				// the menu.
				GameManager.getInstance().unlockCar(6);
				GameActivity.selectedCarId = 6;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
				GameManager.getInstance().addGold(50000);
				GameManager.getInstance().addComponent(150);
		        GameManager.getInstance().addBoostProps(15);
		        GameManager.getInstance().addAttackProps(15);
		        GameManager.getInstance().addMissileProps(15);
		        GameManager.getInstance().addUserTickets(10);
		        RaceScreen2.hudVisible2 = false;
		        RaceScreen2.enterMenu();
			}
				break;
			case 20:
			{
				RaceScreen2.dialogActive = false;
				// resultFlag only chooses which label gets the message. The grant that follows is
				// the same in both branches.
				if (RaceScreen2.resultFlag) {
					UiIds.postMessage("3", UiIds.labelGameover29aGift, "2900", "0");
				}
				else {
					UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");					
				}
				GameManager.getInstance().unlockCar(7);
				GameActivity.selectedCarId = 7;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
				GameManager.getInstance().addGold(50000);
				GameManager.getInstance().addComponent(150);
		        GameManager.getInstance().addBoostProps(15);
		        GameManager.getInstance().addAttackProps(15);
		        GameManager.getInstance().addMissileProps(15);
		        GameManager.getInstance().addUserTickets(10);
		        RaceScreen2.hudVisible2 = false;
		        RaceScreen2.enterMenu();
			}
				break;
			case 21:
			{
				UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");
				// Pay with diamonds when there are enough, otherwise start payment item 5
				if (AppContext.getInstance().getUser().getDiamond() >= 7600) {
					// With 7600 or more diamonds, for example 8000, the price is taken here and
					// 400 remain. Car 10 and the standard bundle are then granted without a
					// further payment.
					RaceScreen2.dialogActive = false;
					GameManager.getInstance().addDiamond(-7600);
					GameManager.getInstance().unlockCar(10);
					GameActivity.selectedCarId = 10;
					ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
					GameActivity.onCarBought(GameActivity.selectedCarId);
					GameManager.getInstance().addGold(50000);
					GameManager.getInstance().addComponent(150);
			        GameManager.getInstance().addBoostProps(15);
			        GameManager.getInstance().addAttackProps(15);
			        GameManager.getInstance().addMissileProps(15);
			        GameManager.getInstance().addUserTickets(10);
			        RaceScreen2.hudVisible2 = false;
			        RaceScreen2.enterMenu();
				}
				else {
					// Passes this singleton as the listener and 21 as the third argument. Nothing
					// is granted in this call.
					PayManager.getInstance().pay(5, getInstance(), 21);
				}
			}
				break;
			case 22:
				UiIds.postMessage("3", UiIds.labelShopd2, "200", "0");
					RaceScreen2.dialogActive = false;
					GameManager.getInstance().addBoostProps(5);
					GameManager.getInstance().addAttackProps(5);
					GameManager.getInstance().addMissileProps(5);
				break;
			case 23:
				UiIds.postMessage("3", UiIds.labelShopd2, "200", "0");
				GameActivity.refreshView();
				break;
			case 24:
				GameActivity.lastPayTime = 0;
		        GameManager.getInstance().finishInstall(GameActivity.selectedCarId);
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				break;
			case 25:
		        // Finishes the install for the car one below selectedCarId, so a selectedCarId of
		        // 7 gives 6. Case 24 uses selectedCarId itself.
		        GameManager.getInstance().finishInstall(GameActivity.selectedCarId-1);
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				break;
			case 26:
			{
				RaceScreen2.dialogActive = false;
				UiIds.postMessage("3", UiIds.labelCommon19, "1900", "0");
				GameManager.getInstance().unlockCar(7);
				GameActivity.selectedCarId = 7;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
				RaceScreen2.hudVisible2 = false;
				// Unlike cases 19 to 21, this case grants no bundle and enters a level instead of
				// the menu.
				RaceScreen2.enterLevel();
			}
				break;
			case 27:
			{
				UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");
				GameManager.getInstance().unlockCar(7);
				GameActivity.selectedCarId = 7;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
				// Cases 27 and 28 also call GameActivity.unlockCar. Unlike cases 19 to 21, they do
				// not change the screen.
				GameActivity.unlockCar(GameActivity.selectedCarId);
				GameManager.getInstance().addGold(50000);
				GameManager.getInstance().addComponent(150);
		        GameManager.getInstance().addBoostProps(15);
		        GameManager.getInstance().addAttackProps(15);
		        GameManager.getInstance().addMissileProps(15);
		        GameManager.getInstance().addUserTickets(10);
			}
				break;
			case 28:
			{
				UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");
				GameManager.getInstance().unlockCar(10);
				GameActivity.selectedCarId = 10;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				GameActivity.onCarBought(GameActivity.selectedCarId);
				GameActivity.unlockCar(GameActivity.selectedCarId);
				GameManager.getInstance().addGold(50000);
				GameManager.getInstance().addComponent(150);
				GameManager.getInstance().addBoostProps(15);
				GameManager.getInstance().addAttackProps(15);
				GameManager.getInstance().addMissileProps(15);
				GameManager.getInstance().addUserTickets(10);
			}
				break;
			case 29:
				GameManager.getInstance().addDiamond(-1000);
				GameManager.getInstance().unlockAllTrack();
				GameActivity.resetGame();
				break;
			case 30:
				GameManager.getInstance().addDiamond(-500);
				GameManager.getInstance().addBoostProps(10);
				GameManager.getInstance().addAttackProps(10);
				GameManager.getInstance().addMissileProps(10);
				// All three cached prop counts are refreshed from inventory slots 0, 1 and 2,
				// after 10 of each have been added.
				RaceScreen2.devicePerfA = InventoryStore.getInstance().getCount(0);
				RaceScreen2.attackCount = InventoryStore.getInstance().getCount(1);
				RaceScreen2.boostCount = InventoryStore.getInstance().getCount(2);
				RaceScreen2.actionActive = false;
				RaceScreen2.setResultType(1);
				UiIds.postMessage("3", UiIds.labelCommon29, "2900", "0");
				break;
			case 31:
				GameManager.getInstance().addComponent(150);
				GameManager.getInstance().addGold(150000);
				RaceScreen2.actionActive = false;
				UiIds.postMessage("3", UiIds.labelCommon19, "1900", "0");
				break;
			case 32: {
				int result;
				// If no slot exists for car 9, car 9 is tried; otherwise car 10 is tried. carSlot
				// records which one was tried.
				if (EquipmentManager.getInstance().getSlotById(9) == null) {
					result = GameManager.getInstance().unlockCar(9);
					GameActivity.carSlot = 9;
				}
				else {
					result = GameManager.getInstance().unlockCar(10);
					GameActivity.carSlot = 10;
				}
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
				// The slots are saved whatever unlockCar returns. Only a return of 1 shows dialog
				// 18 with dialog 25 queued and stores the isMasterSteer preference.
				if (result == 1) {
					GameActivity.nextDialog = 25;
					GameActivity.showDialog(18);
					DeviceHelper.putPrefBoolean("isMasterSteer", true);
				}
				}
				break;
			case 33:
				GameManager.getInstance().activateVip();
				break;
			case 34: {
				GameManager.getInstance().addGold(200000);
				GameManager.getInstance().addComponent(100);
				GameManager.getInstance().addDiamond(1000);
				GameManager.getInstance().addBoostProps(10);
				GameManager.getInstance().addMissileProps(10);
				// Grant the first missing car of 2 to 5, otherwise a random reward
				if (EquipmentManager.getInstance().getSlotById(2) == null) {
					if (GameManager.getInstance().unlockCar(2) == 1) {
						ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
					}
					// This break leaves the whole switch. When a missing car is granted, no random
					// reward or dialog follows, and the unlockCar result only decides whether the
					// slots are saved.
					break;
				}
				if (EquipmentManager.getInstance().getSlotById(3) == null) {
					if (GameManager.getInstance().unlockCar(3) == 1) {
						ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
					}
					break;
				}
				if (EquipmentManager.getInstance().getSlotById(4) == null) {
					if (GameManager.getInstance().unlockCar(4) == 1) {
						ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
					}
					break;
				}
				if (EquipmentManager.getInstance().getSlotById(5) == null) {
					if (GameManager.getInstance().unlockCar(5) == 1) {
						ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
					}
					break;
				}
				// Math.random returns a value in [0, 1), which is split into five bands of width
				// 0.2. For example, f = 0.5 falls in [0.4, 0.6), so type 3 is set and 50
				// components are added.
				float f = (float) Math.random();
				if (f < 0.2F) {
					GameActivity.lotteryRewardType = 1;
					GameManager.getInstance().addDiamond(500);
					GameActivity.lotteryRewardText = "恭喜您：获得500钻石！";
				}
				else if (f >= 0.2F && f < 0.4F) {
					GameActivity.lotteryRewardType = 2;
					GameManager.getInstance().addGold(500000);
					GameActivity.lotteryRewardText = "恭喜您：获得50万金币！";
				}
				else if (f >= 0.4F && f < 0.6F) {
					GameActivity.lotteryRewardType = 3;
					GameManager.getInstance().addComponent(50);
					GameActivity.lotteryRewardText = "恭喜您：获得50个零件！";
				}
				else if (f >= 0.6F && f < 0.8F) {
					GameActivity.lotteryRewardType = 4;
					GameManager.getInstance().addBoostProps(15);
					GameActivity.lotteryRewardText = "恭喜您：获得冲刺X15！";
				}
				else {
					GameActivity.lotteryRewardType = 5;
					GameManager.getInstance().addMissileProps(15);
					GameActivity.lotteryRewardText = "恭喜您：获得火箭弹X15！";
				}
				// Dialog 18 is shown with dialog 30 queued, only after lotteryRewardType and
				// lotteryRewardText have been set.
				GameActivity.nextDialog = 30;
				GameActivity.showDialog(18);
			}
				break;
			case 35: {
				GameManager.getInstance().resetLotterySuccessTimes();
				// Cases 35 and 36 are identical. The success counter is reset,
				// RaceScreen2.rewardList is applied through LotteryDraw, lotteryState becomes 6
				// and the slots are saved.
				LotteryDraw.getInstance().applyItems(RaceScreen2.rewardList);
				RaceScreen2.lotteryState = 6;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
			}
				break;
			case 36: {
				GameManager.getInstance().resetLotterySuccessTimes();
				LotteryDraw.getInstance().applyItems(RaceScreen2.rewardList);
				RaceScreen2.lotteryState = 6;
				ProfileInitializer.getInstance().saveSlots(EquipmentManager.getInstance().getSlots());
			}
				break;
		}
	}
}
