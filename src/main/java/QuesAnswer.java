/*
 * Builds a two-operand arithmetic question and five numeric options, one of which is the answer.
 * The options are drawn on the falling charts from OptionChart. changeQuestion must call
 * genaretQuestion before genaretOption, because the answer is computed from QuestionVAlue. The
 * operator comes from opretion, which starts at 0 (ADD). Operand size grows with
 * GameCanvas.currentLevel.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class QuesAnswer {

    final int ADD = 0;
    final int SUB = 1;
    final int MUL = 2;
    final int DIV = 3;
    int[] optionArr = {-1, -1, -1, -1, -1};
    int opretion;
    int answerpointer;  // Index of the answer
    int[] QuestionVAlue = new int[3];
    int numberofopend = 2;
    int no, Sno;
    GameCanvas canvas;
    TextWriter textWrite;
    int HH = 320;
    int WW = 240;
    int QX, QY; //Question X & Y co-ordinate
    Random random;

    public QuesAnswer(GameCanvas canvas) {
        this.canvas = canvas;
        textWrite = new TextWriter(TextWriter.TOP);
        QY = 10;
        // Width of "a op b =" at 30 px per slot: 2*30 + 1*30 + 10 = 100. That gives QX = 120 - 50
        // = 70.
        int temp = numberofopend * 30 + (numberofopend - 1) * 30 + 10;
        QX = WW / 2 - temp / 2;
        random = new Random();
    }

    public void paint(Graphics g) {
        paintQuestion(g);
        paintOption(g);
    }

    public void paintQuestion(Graphics g) {
        int TempX = QX;
        // With QX 70, the items land at 70 (first operand), 100 (operator), 130 (second operand)
        // and 160 (=).
        for (int i = 0; i < numberofopend; i++) {
            textWrite.paint(g, "" + QuestionVAlue[i], TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
            TempX += 30;
            if (i + 1 < numberofopend) {
                if (opretion == ADD) {
                    textWrite.paint(g, "+", TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
                } else if (opretion == SUB) {
                    textWrite.paint(g, "-", TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
                } else if (opretion == MUL) {
                    textWrite.paint(g, "*", TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
                } else if (opretion == DIV) {
                    textWrite.paint(g, "/", TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
                }
            } else {
                textWrite.paint(g, "=", TempX, QY, TextWriter.HCENTER, TextWriter.VCENTER);
                TempX += 30;
            }
            TempX += 30;
        }
    }

    public void paintOption(Graphics g) {
        for (int i = 0; i < canvas.OPchart.MAXOPP; i++) {
            // Each option is centred 15 px right of its chart's reference x and bottom-anchored 5
            // px below its reference y, so the text follows the chart as it falls.
            textWrite.paint(g, "" + optionArr[i % 5], canvas.OPchart.X[i] + 15, canvas.OPchart.Y[i] + 5, TextWriter.HCENTER, TextWriter.BOTTUM);
        }
    }

    public void changeQuestion() {
        genaretQuestion();
        genaretOption();
    }

    public void genaretQuestion() {
        for (int i = 0; i < numberofopend; i++) {
            // Each operand falls in 1 to 10*level, for example 1 to 20 at level 2.
            QuestionVAlue[i] = randam(10 * GameCanvas.currentLevel);
            System.out.println("QuestionVAlue[" + i + "] = " + QuestionVAlue[i]);
        }
        // Puts the larger operand first, so SUB never gives a negative answer.
        if (QuestionVAlue[0] < QuestionVAlue[1]) {
            int tem = QuestionVAlue[0];
            QuestionVAlue[0] = QuestionVAlue[1];
            QuestionVAlue[1] = tem;
        }
        if (opretion == DIV) //For divition operation
        {
            // Makes the dividend an exact multiple of the divisor: divisor 4 and temp 7 give 28 /
            // 4 = 7, with no remainder.
            int temp = randam(10 * GameCanvas.currentLevel);
            QuestionVAlue[0] = temp * QuestionVAlue[1];
        }
    }

    public void genaretOption() {

        for (int i = 0; i < 5; i++) {
            optionArr[i] = -1;
        }

        // The answer goes in first, so the fill loop below skips its slot.
        calcAnswer();

        for (int i = 0; i < 5;) {

            if (optionArr[i] == -1) {

                // The distractors come from answer-5 to answer+4. With answer 12, that is 7 to 16,
                // excluding 12, which leaves 9 candidates for the 4 free slots.
                int temp = randam(optionArr[answerpointer] - 5, optionArr[answerpointer] + 5);
                boolean dofill = true;
                for (int j = 0; j <= i; j++) {
                    // At j = i the slot still holds -1, so a candidate of -1 is rejected as well
                    // as any repeat of the answer or of an earlier option.
                    if (temp == optionArr[j] || temp == optionArr[answerpointer]) {
                        dofill = false;
                        break;
                    }
                }
                if (dofill) {
                    optionArr[i] = temp;

                    System.out.println("optionArr[" + i + "] = " + optionArr[i]);
                    i++;
                }
            } else {
                i++;
            }
        }

    }

    void calcAnswer() {
        // randam(5) gives 1 to 5, so the answer index is 0 to 4.
        answerpointer = randam(5) - 1;
        System.out.println("answerpointer = " + answerpointer);
        optionArr[answerpointer] = 0;
        for (int i = 0; i < numberofopend; i++) {
            if (opretion == ADD) {
                optionArr[answerpointer] = QuestionVAlue[0] + QuestionVAlue[1];
            }
            if (opretion == SUB) {
                optionArr[answerpointer] = QuestionVAlue[0] - QuestionVAlue[1];
            }
            if (opretion == MUL) {
                optionArr[answerpointer] = QuestionVAlue[0] * QuestionVAlue[1];
            }
            if (opretion == DIV) {
                // Exact because genaretQuestion made the dividend a multiple of the divisor.
                optionArr[answerpointer] = QuestionVAlue[0] / QuestionVAlue[1];
            }
            System.out.println("optionArr[answerpointer] = " + optionArr[answerpointer]);
        }
    }

    int randam(int Range) {
        no = Math.abs(random.nextInt());
        // Shifts the result to 1 to Range rather than 0 to Range-1.
        no = no % Range + 1;
        return no;
    }

    int randam(int Start, int Range) {
        Random random = new Random();
        no = Math.abs(random.nextInt());
        // Range is exclusive: randam(7,17) returns 7 to 16.
        Sno = Start + no % (Range - Start);
        return Sno;
    }

    void TimerActiom() {
    }
}
