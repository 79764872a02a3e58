package com.zallero.insurance.activity.bot.presenter;

import com.zallero.insurance.activity.bot.contract.BotContract;

/**
 * description: Bot层 ，机器人总控
 */

public class BotPresenter implements BotContract.Presenter {

}
