package com.zallero.insurance.activity.question;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;
import com.zallero.insurance.widget.pop.ShareBitmapPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnswerShareJobTest {

    @Test
    public void theSharedPictureIsTheCardLaidOutWithoutItsShareButton() throws Exception {
        AgentSession.logIn();
        // the question's detail stores the insurer's answer share link and the answer shown
        SPUtils.getInstance().put("answerShare", UrlConfig.host + "answer.html?b=#BROKERID#&a=#ID#");
        SPUtils.getInstance().put("answerId", "71");
        SPUtils.getInstance().put("title", "Is critical illness cover worth it at 30?");
        SPUtils.getInstance().put("answer", "Yes, while premiums are low.");
        QuestionAndAnswerShareActivity screen = Robolectric.buildActivity(QuestionAndAnswerShareActivity.class).setup().get();
        AgentSession.settle();
        View card = screen.findViewById(R.id.rl_main);
        int before = card.getHeight();

        AgentSession.click(screen.findViewById(R.id.tv_share));
        AgentSession.settle();
        Field shot = ShareBitmapPopWindow.class.getDeclaredField("bitmap");
        shot.setAccessible(true);
        // the picture has the card's height as laid out for sharing, its share button gone
        assertEquals(before + " before", card.getHeight(), ((Bitmap) shot.get(screen.sharePopWindow)).getHeight());
    }
}
