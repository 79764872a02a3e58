/*
 * Groups empty Model, View and Presenter interfaces under one contract.
 */
package com.zallero.insurance.activity.bot.contract;

public interface BotContract {


    interface Model {

    }

    interface View {


    }

    interface Presenter {

    }
}
