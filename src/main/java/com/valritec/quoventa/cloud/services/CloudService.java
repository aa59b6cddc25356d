/*
 * Runs as a started service that pushes one queued record of each kind to the server every few
 * minutes. onCreate checks the database adapter and starts a Contador; its ticks and its finish
 * call check, and the finish restarts it, so checks continue for the service's life. check does
 * nothing without a stored route. Otherwise it goes through loans, payments, expenses, deposits
 * and retirements in that order; when a queue is non-empty, it loads the next queued entry as JSON
 * and hands it to that kind's connection with "queue". Each kind has its own try/catch, so one
 * failure does not stop the rest.
 */
package com.valritec.quoventa.cloud.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.customers.models.CustomerBd;
import com.valritec.quoventa.expenses.connection.ExpenseConnection;
import com.valritec.quoventa.expenses.models.ExpenseBd;
import com.valritec.quoventa.loans.connection.LoanConnection;
import com.valritec.quoventa.loans.models.LoanBd;
import com.valritec.quoventa.movements.connection.MovementDepositConnection;
import com.valritec.quoventa.movements.connection.MovementRetirementConnection;
import com.valritec.quoventa.movements.models.DepositBd;
import com.valritec.quoventa.movements.models.RetirementBd;
import com.valritec.quoventa.payments.connection.PaymentConnection;
import com.valritec.quoventa.payments.models.PaymentBd;
import com.valritec.quoventa.routes.models.RoutesBd;

import org.json.JSONObject;

public class CloudService extends Service {

    Context context;
    Contador counter;

    public CloudService() {
    }


    @Override
    public void onCreate() {

        // Initialize Context and verify BdAdapter
        context = this.getApplicationContext();
        // Done before the timer starts, so the adapter is already in place for the first check.
        new BdCommons().verifyBDAdapter(context);

        Log.d("Token", "Check Token iniciado");
        // 900000 ms is fifteen minutes and 300000 ms is five, so ticks come about every five
        // minutes and the finish after fifteen. The timer's callbacks run on the thread that
        // created it, here the one running onCreate, so check's database reads run there too.
        counter = new Contador(900000, 300000);
        counter.start();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }


    public void restartCounter() {
        // Calling start again on the finished timer begins a fresh fifteen-minute count.
        // CountDownTimer also ticks right after start, so another check follows straight after the
        // one in onFinish.
        counter.start();
    }

    public void check() {
        if (new RoutesBd().load() != null) {

            // Verify Loans
            if (new LoanBd().queue_count() > 0) {
                try {
                    LoanBd loanBd = new LoanBd();
                    // Each check sends at most one entry per queue, so three queued loans need
                    // three checks. The loan is sent together with its customer, found by the
                    // loan's "customer_id", under the keys "loan" and "customer".
                    JSONObject loan = loanBd.get_json(loanBd.next_queue());
                    JSONObject customer = new CustomerBd().get_json(loan.getString("customer_id"));

                    JSONObject loan_customer = new JSONObject();
                    loan_customer.put("loan", loan);
                    loan_customer.put("customer", customer);

                    new LoanConnection(context).create(loan_customer, "queue");
                } catch (Exception e) {
                    Log.e("CloudService", "Error CloudService Loan: " + e);
                }
            }

            // Verify Payments
            if (new PaymentBd().queue_count() > 0) {
                try {
                    PaymentBd paymentBd = new PaymentBd();
                    String payment_id = paymentBd.next_queue();
                    JSONObject payment = paymentBd.load_json(payment_id);

                    // Payments are the only kind whose queue id is passed separately to create,
                    // next to the JSON.
                    new PaymentConnection(context).create(payment, "queue", payment_id);
                } catch (Exception e) {
                    Log.e("CloudService", "Error CloudService Payment: " + e);
                }
            }

            // Verify Expense
            if (new ExpenseBd().queue_count() > 0) {
                try {
                    ExpenseBd expenseBd = new ExpenseBd();
                    JSONObject expense = expenseBd.load_json(expenseBd.next_queue());
                    Log.d("Enviando", "Enviando Cola Expense: " + expense.toString());

                    new ExpenseConnection(context).create(expense, "queue");
                } catch (Exception e) {
                    Log.e("CloudService", "Error CloudService Expense: " + e);
                }
            }

            // Verify Deposit
            if (new DepositBd().queue_count() > 0) {
                try {
                    DepositBd depositBd = new DepositBd();
                    JSONObject deposit = depositBd.load_json(depositBd.next_queue());
                    Log.d("Enviando", "Enviando Cola Deposit: " + deposit.toString());

                    new MovementDepositConnection(context).create(deposit, "queue");
                } catch (Exception e) {
                    Log.e("CloudService", "Error CloudService Expense: " + e);
                }
            }

            // Verify Retirement
            RetirementBd retirementBd = new RetirementBd();
            if (retirementBd.queue_count() > 0) {
                try {
                    JSONObject retirement = retirementBd.load_json(retirementBd.next_queue());
                    Log.d("Enviando", "Enviando Cola Deposit: " + retirement.toString());

                    new MovementRetirementConnection(context).create(retirement, "queue");
                } catch (Exception e) {
                    Log.e("CloudService", "Error CloudService Expense: " + e);
                }
            }

        }

    }

    /**
     * A non-static inner class, so onTick and onFinish can call the enclosing service's check and
     * restartCounter.
     */
    public class Contador extends CountDownTimer {

        public Contador(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            check();
            restartCounter();
        }

        @Override
        public void onTick(long l) {
            check();
        }
    }
}
