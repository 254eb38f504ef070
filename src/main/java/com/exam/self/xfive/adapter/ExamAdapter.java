/*
 * Binds exam questions: the question, four options and an answer panel that starts hidden. For an
 * unanswered item, tapping an option stores the answer in the model (done, myAnswer, correct). It
 * then adds to the running counts, tells the listener and calls showAnswer. showAnswer disables
 * the options and marks the chosen option. If the answer is wrong, it also stores the question
 * through ExamDao.insertWrongQuestion and marks the correct option. When an answered item is
 * rebound, it goes straight to showAnswer. In review mode, each tap first calls
 * ExamDao.updatePracticeTimes.
 */
package com.exam.self.xfive.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.entity.ExamModel;
import com.study.education.learning.R;

@SuppressLint("SetTextI18n")
public class ExamAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {
    /**
     * Read when a tap happens, not when the row is bound, so a change also affects rows already on
     * screen.
     */
    private boolean reviewMode = false;

    private OnAnswerListener listener;

    /**
     * The counts build up across all items for the life of the adapter. Nothing in this adapter
     * resets them.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    public interface OnAnswerListener {
        /**
         * position is found with getItemPosition on the answered model.
         */
        void onAnswered(int correctCount, int wrongCount, int position);
    }

    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    /**
     * Only enables the options and hides the panel. Backgrounds are reset in convert beforehand.
     */
    private void enableOptions(TextView a, TextView b, TextView c, TextView d, LinearLayout answerLayout) {
        a.setEnabled(true);
        b.setEnabled(true);
        c.setEnabled(true);
        d.setEnabled(true);
        answerLayout.setVisibility(View.GONE);
    }

    private void showAnswer(TextView a, TextView b, TextView c, TextView d,
                            LinearLayout answerLayout, ExamModel current) {
        a.setEnabled(false);
        b.setEnabled(false);
        c.setEnabled(false);
        d.setEnabled(false);
        answerLayout.setVisibility(View.VISIBLE);

        TextView target;
        // Letters are used when type is 1, digits otherwise; "0" maps to A, "1" to B and "2" to C,
        // and anything unmatched falls to D.
        if ("A".equalsIgnoreCase(current.getMyAnswer()) ||
                "0".equalsIgnoreCase(current.getMyAnswer())) {
            target = a;
        } else if ("B".equalsIgnoreCase(current.getMyAnswer()) ||
                "1".equalsIgnoreCase(current.getMyAnswer())) {
            target = b;
        } else if ("C".equalsIgnoreCase(current.getMyAnswer()) ||
                "2".equalsIgnoreCase(current.getMyAnswer())) {
            target = c;
        } else {
            target = d;
        }

        // A correct answer only turns the chosen option bg_yes. A wrong one turns it bg_no and the
        // correct option bg_yes. For example, myAnswer "1" against answer "3" marks b bg_no and d
        // bg_yes.
        if (current.isCorrect()) {
            setOptionBackground(target, R.mipmap.bg_yes);
        } else {
            // Runs every time showAnswer handles a wrong item, including when an answered row is
            // rebound.
            ExamDao.insertWrongQuestion(current);

            setOptionBackground(target, R.mipmap.bg_no);
            if ("A".equalsIgnoreCase(current.getAnswer()) ||
                    "0".equalsIgnoreCase(current.getAnswer())) {
                target = a;
            } else if ("B".equalsIgnoreCase(current.getAnswer()) ||
                    "1".equalsIgnoreCase(current.getAnswer())) {
                target = b;
            } else if ("C".equalsIgnoreCase(current.getAnswer())) {
                target = c;
            } else {
                target = d;
            }
            setOptionBackground(target, R.mipmap.bg_yes);
        }
    }

    private void bindOptions(TextView a, TextView b, TextView c, TextView d,
                             LinearLayout answerLayout, ExamModel current) {
        // isDone brings back the revealed state after scrolling, instead of making the options
        // clickable again.
        if (current.isDone()) {
            showAnswer(a, b, c, d, answerLayout, current);
        } else {
            // Done rows get no new listeners here. showAnswer disables their options instead.
            enableOptions(a, b, c, d, answerLayout);

            /*
             *选项A, 答案为A或0
             */
            a.setOnClickListener(v -> {
                if (reviewMode) {
                    ExamDao.updatePracticeTimes(current);
                }

                current.setDone(true);
                // Type 1 stores letters and other types store digits. Correctness is a
                // case-insensitive match against getAnswer. For example, a type-2 item with answer
                // "0" tapped on A stores "0" and counts as correct.
                String myAnswer = current.getType() == 1 ? "A" : "0";
                current.setMyAnswer(myAnswer);

                current.setCorrect(myAnswer.equalsIgnoreCase(current.getAnswer()));
                if (current.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }

                if (listener != null) {
                    // The listener hears about the answer before the answer is revealed on screen.
                    listener.onAnswered(correctCount, wrongCount, getItemPosition(current));
                }

                showAnswer(a, b, c, d, answerLayout, current);
            });

            /*
             *选项B, 答案为B或1
             */
            b.setOnClickListener(v -> {
                // Same flow as option A, storing "B" or "1".
                if (reviewMode) ExamDao.updatePracticeTimes(current);
                current.setDone(true);
                String myAnswer = current.getType() == 1 ? "B" : "1";
                current.setMyAnswer(myAnswer);

                current.setCorrect(myAnswer.equalsIgnoreCase(current.getAnswer()));
                if (current.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }

                if (listener != null) {
                    listener.onAnswered(correctCount, wrongCount, getItemPosition(current));
                }

                showAnswer(a, b, c, d, answerLayout, current);
            });

            /*
             *选项C, 答案为C或2
             */
            c.setOnClickListener(v -> {
                // Same flow as option A, storing "C" or "2".
                if (reviewMode) ExamDao.updatePracticeTimes(current);
                current.setDone(true);
                // When type is not 1, C is stored as "2".
                String myAnswer = current.getType() == 1 ? "C" : "2";
                current.setMyAnswer(myAnswer);

                current.setCorrect(myAnswer.equalsIgnoreCase(current.getAnswer()));
                if (current.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }

                if (listener != null) {
                    listener.onAnswered(correctCount, wrongCount, getItemPosition(current));
                }

                showAnswer(a, b, c, d, answerLayout, current);

            });

            /*
             *选项D, 答案为D或3
             */
            d.setOnClickListener(v -> {
                // Same flow as option A, storing "D" or "3".
                if (reviewMode) ExamDao.updatePracticeTimes(current);
                current.setDone(true);
                // When type is not 1, D is stored as "3".
                String myAnswer = current.getType() == 1 ? "D" : "3";
                current.setMyAnswer(myAnswer);

                current.setCorrect(myAnswer.equalsIgnoreCase(current.getAnswer()));
                if (current.isCorrect()) {
                    correctCount++;
                } else {
                    wrongCount++;
                }

                if (listener != null) {
                    listener.onAnswered(correctCount, wrongCount, getItemPosition(current));
                }

                showAnswer(a, b, c, d, answerLayout, current);
            });
        }
    }

    private void setOptionBackground(TextView view, int resId) {
        view.setBackgroundResource(resId);
    }

    /**
     * Backgrounds are reset to bg_nor first, because a recycled view may still show another
     * question's bg_yes or bg_no.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExamModel item) {
        TextView tvQuestion = helper.getView(R.id.tv_question);
        TextView a = helper.getView(R.id.tv_choice_a);
        TextView b = helper.getView(R.id.tv_choice_b);
        TextView c = helper.getView(R.id.tv_choice_c);
        TextView d = helper.getView(R.id.tv_choice_d);
        LinearLayout answerLayout = helper.getView(R.id.ll_answer);
        TextView answerTextView = helper.getView(R.id.tv_answer);
        TextView titleAnalysisTextView = helper.getView(R.id.tv_title_analysis);
        TextView analysisTextView = helper.getView(R.id.tv_analysis);

        tvQuestion.setText(item.getTitle());

        setOptionBackground(a, R.mipmap.bg_nor);
        setOptionBackground(b, R.mipmap.bg_nor);
        setOptionBackground(c, R.mipmap.bg_nor);
        setOptionBackground(d, R.mipmap.bg_nor);
        // replace removes every "A." in the text, not only a leading one. For example, "A.Paris"
        // shows as "Paris".
        a.setText(item.getSelectiona().replace("A.", ""));
        b.setText(item.getSelectionb().replace("B.", ""));
        c.setText(item.getSelectionc().replace("C.", ""));
        d.setText(item.getSelectiond().replace("D.", ""));
        // Shows the answer exactly as stored, so a digit-type item shows something like "答案：2".
        answerTextView.setText("答案：" + item.getAnswer());
        bindOptions(a, b, c, d, answerLayout, item);
    }

    public void setListener(OnAnswerListener listener) {
        this.listener = listener;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }
}
