/*
 * Polls vehicle data over the Bluetooth connection and reports it through sendCarInfo. On connect,
 * onStateChanged starts a thread that reports the cached values, waits two seconds and sends the
 * adapter setup commands once. It then loops: speed and rpm on every tick, fuel, coolant and
 * voltage every thirtieth tick, then a report and a 300 ms sleep. A failed read keeps the last
 * good value.
 */
package com.torlarex.carlauncher.ex.obd2;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.obd.command2.CoolantTempCommand;
import com.torlarex.carlauncher.ex.obd.command2.EchoOffCommand;
import com.torlarex.carlauncher.ex.obd.command2.FuelLevelCommand;
import com.torlarex.carlauncher.ex.obd.command2.HeadersOffCommand;
import com.torlarex.carlauncher.ex.obd.command2.LinefeedOffCommand;
import com.torlarex.carlauncher.ex.obd.command2.ObdCommand;
import com.torlarex.carlauncher.ex.obd.command2.ResetCommand;
import com.torlarex.carlauncher.ex.obd.command2.RpmCommand;
import com.torlarex.carlauncher.ex.obd.command2.SelectProtocolCommand;
import com.torlarex.carlauncher.ex.obd.command2.SpacesOffCommand;
import com.torlarex.carlauncher.ex.obd.command2.SpeedCommand;
import com.torlarex.carlauncher.ex.obd.command2.VoltageCommand;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObdPollingService extends ObdServiceBase {
    //运行标识
    private volatile boolean running;
    //当前轮询线程
    private volatile Thread pollThread;
    //初始化车速
    private int speed = 0;
    //初始化油量
    private int fuelLevel = 0;
    //初始化车温
    private int coolantTemp = 0;
    //初始化转速
    private int rpm = 0;
    //初始化电压
    private double voltage = 0;

    /**
     * Counts loop passes and drives the every-thirtieth-tick reads; only the constructor resets
     * it, so it carries over across reconnects.
     */
    private long tickCount;

    public ObdPollingService(Context context, ProtocolListener listener) {
        super(context, listener);
        running = false;
        tickCount = 0;
        init();
    }

    private void init() {
        ProcessGuard.enforceAllowedProcess();
    }

    @Override
    public void onStateChanged(boolean connected) {
        super.onStateChanged(connected);

        if (connected) {
            //轮询车辆数据
            Thread poller = new Thread(() -> {
                // Reports the cached values at once, with voltage forced to 0, before any command
                // has run.
                sendCarInfo(speed, rpm, coolantTemp, fuelLevel, 0,
                        -1, -1, -40, -1, -1);
                running = true;

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Setup runs once per connection in this order: reset, spaces off, echo off,
                // linefeeds off, headers off, then automatic protocol. One failure skips the
                // remaining steps, but polling still starts.
                try {
                    new ResetCommand().run(connection.getInputStream(), connection.getOutputStream());
                    new SpacesOffCommand().run(connection.getInputStream(), connection.getOutputStream());
                    new EchoOffCommand().run(connection.getInputStream(), connection.getOutputStream());
                    new LinefeedOffCommand().run(connection.getInputStream(), connection.getOutputStream());
                    new HeadersOffCommand().run(connection.getInputStream(), connection.getOutputStream());
                    new SelectProtocolCommand().run(connection.getInputStream(), connection.getOutputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both checks are needed. A disconnect clears pollThread even if running was set
                // true after it, and a reconnect installs a newer thread, so the old loop exits.
                while (running && pollThread == Thread.currentThread()) {
                    try {
                        // When isActive() is false the loop marks itself stopped but still reports
                        // the cached values and counts the tick before it exits.
                        if (isActive()) {
                            Thread.sleep(20);
                            ObdCommand<Integer> speedCommand = new SpeedCommand();
                            speedCommand.run(connection.getInputStream(), connection.getOutputStream());
                            // A failed read leaves speed at its earlier value, and the same holds
                            // for each read below.
                            if (speedCommand.isSuccess()) {
                                speed = speedCommand.getResult();
                            }

                            Thread.sleep(20);
                            ObdCommand<Integer> rpmCommand = new RpmCommand();
                            rpmCommand.run(connection.getInputStream(), connection.getOutputStream());
                            if (rpmCommand.isSuccess()) {
                                rpm = rpmCommand.getResult();
                            }

                            // tickCount starts at 0, so this group runs on ticks 0, 30, 60 and so
                            // on. At a 300 ms sleep plus two 20 ms pauses and the I/O, runs are at
                            // least about 10 s apart.
                            if (tickCount % 30 == 0) {
                                Thread.sleep(20);
                                ObdCommand<Integer> fuelLevelCommand = new FuelLevelCommand();
                                fuelLevelCommand.run(connection.getInputStream(), connection.getOutputStream());
                                if (fuelLevelCommand.isSuccess()) {
                                    fuelLevel = fuelLevelCommand.getResult();
                                }

                                Thread.sleep(20);
                                ObdCommand<Integer> coolantTempCommand = new CoolantTempCommand();
                                coolantTempCommand.run(connection.getInputStream(), connection.getOutputStream());
                                if (coolantTempCommand.isSuccess()) {
                                    coolantTemp = coolantTempCommand.getResult();
                                }

                                Thread.sleep(20);
                                ObdCommand<Double> voltageCommand = new VoltageCommand();
                                voltageCommand.run(connection.getInputStream(), connection.getOutputStream());
                                if (voltageCommand.isSuccess()) {
                                    voltage = voltageCommand.getResult();
                                }
                            }
                        } else {
                            running = false;
                        }

                        // An exception from any command skips this report and the increment, so
                        // the next pass repeats the same tickCount and retries a missed slow
                        // group.
                        sendCarInfo(speed, rpm, coolantTemp, fuelLevel, voltage, -1, -1, -40, -1, -1);
                        tickCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            // pollThread is assigned before start, so the loop's identity check passes and any
            // earlier poller sees a different thread and exits.
            pollThread = poller;
            poller.start();
        } else {
            // Clearing pollThread ends the loop at its next check; nothing here interrupts a
            // command that is blocked on a read.
            running = false;
            pollThread = null;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        connection.checkAndConnect();
    }

    @Override
    public int getType() {
        return 3;
    }
}
