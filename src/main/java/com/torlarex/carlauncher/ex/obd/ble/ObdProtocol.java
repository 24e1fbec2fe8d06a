/*
 * Drives an OBD adapter over BLE by sending commands as GATT tasks and turning their results into
 * car data. The constructor picks setup and sensor commands from type and then builds the task
 * runner. setEnabled(true) starts a polling thread that resends setup commands until each is done,
 * optionally reads trouble codes, and then cycles through the sensor commands. Notification bytes
 * collect in responseBuffer under LOCK until a '>' arrives, and are then handed to the runner on
 * the executor. Finished tasks come back through onTaskResult, which caches readings, publishes
 * them on each speed result and tunes the send rates the polling thread uses.
 */
package com.torlarex.carlauncher.ex.obd.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.obd.ProtocolListener;
import com.torlarex.carlauncher.ex.obd.command.AdaptiveTimingCommand;
import com.torlarex.carlauncher.ex.obd.command.AutoProtocolCommand;
import com.torlarex.carlauncher.ex.obd.command.CoolantTempCommand;
import com.torlarex.carlauncher.ex.obd.command.DescribeProtocolCommand;
import com.torlarex.carlauncher.ex.obd.command.EchoOffCommand;
import com.torlarex.carlauncher.ex.obd.command.FuelLevelCommand;
import com.torlarex.carlauncher.ex.obd.command.HeadersOffCommand;
import com.torlarex.carlauncher.ex.obd.command.IntakeAirTempCommand;
import com.torlarex.carlauncher.ex.obd.command.IntakeManifoldPressureCommand;
import com.torlarex.carlauncher.ex.obd.command.LinefeedsOffCommand;
import com.torlarex.carlauncher.ex.obd.command.MafCommand;
import com.torlarex.carlauncher.ex.obd.command.ObdCommand;
import com.torlarex.carlauncher.ex.obd.command.ResetCommand;
import com.torlarex.carlauncher.ex.obd.command.RpmCommand;
import com.torlarex.carlauncher.ex.obd.command.SpacesOffCommand;
import com.torlarex.carlauncher.ex.obd.command.SpeedCommand;
import com.torlarex.carlauncher.ex.obd.command.ThrottlePositionCommand;
import com.torlarex.carlauncher.ex.obd.command.TroubleCodesCommand;
import com.torlarex.carlauncher.ex.obd.command.VoltageCommand;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigPrimary;

import lib.bluetooth.gatt.client.core.task.Task;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ObdProtocol extends BleObdTask {
    /**
     * An empty array used only as a monitor guarding responseBuffer, which the notification
     * callback appends to and sendTask clears. Being static, it is shared by every instance.
     */
    private static final byte[] LOCK = new byte[0];

    /**
     * Runs onResponse off the notification callback, so reply handling happens on pool threads
     * alongside the polling thread.
     */
    private final ThreadPoolExecutor executor;
    private final int type;

    /**
     * Sensor commands are sent on each pass once setup is finished. Types 1 and 5 add four
     * AdaptiveTimingCommand headers after the common nine.
     */
    private final Task[] tasks;
    /**
     * Setup commands are resent on every pass until each reports done. setEnabled(false) resets
     * them, so setup runs again on the next enable.
     */
    private final Task[] pollTasks;

    /**
     * These hold pressure and temperature pairs from AdaptiveTimingCommand headers 0 to 3. A float
     * of -1 means that header has not answered yet, which keeps pollDivisor at 1.
     */
    private float paramFloat0 = -1;
    private int paramInt0 = -40;

    private float paramFloat1 = -1;

    private int paramInt1 = -40;
    private float paramFloat2 = -1;
    private int paramInt2 = -40;

    private float paramFloat3 = -1;
    private int paramInt3 = -40;

    /**
     * Latest sensor readings, published together with the next successful speed reading. They
     * start at the same values passed to sendCarInfo when polling begins.
     */
    private int lastRpm = -1;
    private int lastCoolant = -40;
    private int lastFuel = -1;
    private double lastVoltage = 0;
    private int lastThrottle = -1;
    private int lastLoad = -1;
    private int lastIntake = -40;
    private int lastPressure = -1;

    /**
     * Written by setEnabled and on send errors and read by the polling thread; clearing it ends
     * the loop at its next check.
     */
    private boolean polling = false;
    private int pollCount = 0;
    /**
     * With divisor n, adaptive timing (counted by pollCount) and voltage (counted by sensorCount)
     * go out only every nth pass.
     */
    private int pollDivisor = 1;
    private int sensorCount = 0;
    private int sensorDivisor = 1;
    /**
     * True means trouble codes need no more requests: they were read, failed three times, or
     * checking is turned off.
     */
    private boolean hasError = false;
    /**
     * Counts speed failures since the last successful task of any kind.
     */
    private int failCount = 0;
    private int errorCount = 0;
    private String responseBuffer = "";

    public ObdProtocol(Context context, int type, ProtocolListener listener) {
        super(context, listener);
        this.type = type;
        executor = new ThreadPoolExecutor(3, 10,60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // The flag passed to setCrlf on every sensor command is set only for types 1 and 2.
        boolean lf = type == 1 || type == 2;
        if (type == 1 || type == 5) {
            tasks = new Task[]{
                    new SpeedCommand().setCrlf(lf),
                    new RpmCommand().setCrlf(lf),
                    new CoolantTempCommand().setCrlf(lf),
                    new FuelLevelCommand().setCrlf(lf),
                    new VoltageCommand().setCrlf(lf),
                    new ThrottlePositionCommand().setCrlf(lf),
                    new MafCommand().setCrlf(lf),
                    new IntakeAirTempCommand().setCrlf(lf),
                    new IntakeManifoldPressureCommand().setCrlf(lf),
                    new AdaptiveTimingCommand(2).setCrlf(lf),
                    new AdaptiveTimingCommand(3).setCrlf(lf),
                    new AdaptiveTimingCommand(1).setCrlf(lf),
                    new AdaptiveTimingCommand(0).setCrlf(lf),
            };
        } else {
            tasks = new Task[]{
                    new SpeedCommand().setCrlf(lf),
                    new RpmCommand().setCrlf(lf),
                    new CoolantTempCommand().setCrlf(lf),
                    new FuelLevelCommand().setCrlf(lf),
                    new VoltageCommand().setCrlf(lf),
                    new ThrottlePositionCommand().setCrlf(lf),
                    new MafCommand().setCrlf(lf),
                    new IntakeAirTempCommand().setCrlf(lf),
                    new IntakeManifoldPressureCommand().setCrlf(lf),
            };
        }

        // Types 1 and 2 configure the adapter with flagged setup commands, type 5 only asks for
        // the protocol description, and every other type starts with a reset.
        if (type == 1 || type == 2) {
            pollTasks = new Task[]{
                    new EchoOffCommand().setCrlf(true),
                    new LinefeedsOffCommand().setCrlf(true),
                    new SpacesOffCommand().setCrlf(true),
                    new HeadersOffCommand().setCrlf(true),
                    new AutoProtocolCommand().setCrlf(true),
            };
        } else if (type == 5) {
            pollTasks = new Task[]{
                    new DescribeProtocolCommand(),
            };
        } else {
            pollTasks = new Task[]{
                    new ResetCommand(),
                    new SpacesOffCommand(),
                    new EchoOffCommand(),
                    new LinefeedsOffCommand(),
                    new HeadersOffCommand(),
                    new AutoProtocolCommand(),
            };
        }
        // createTask calls the UUID getters, which read type, so it must come after type is
        // assigned.
        createTask();
    }

    @Override
    public void onRawData(byte[] bytes) {
        synchronized (LOCK){
            // Spaces, line breaks and "SEARCHING..." are stripped, so a reply split across
            // notifications as "41 0D" then " 3C\r\r>" builds up as "410D3C>".
            responseBuffer += new String(bytes).replace(" ", "").replace("SEARCHING...", "").replace("\n", "").replace("\r", "");
            // A '>' ends a reply; until one arrives, fragments keep accumulating.
            if (responseBuffer.contains(">")) {
                final String response = responseBuffer;
                executor.execute(() -> {
                    try {
                        onResponse(response);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                });
                // Cleared right after dispatch so the next reply starts empty; the handler works
                // on the captured copy.
                responseBuffer = "";
            }
        }
    }

    @Override
    public void onTaskResult(Task task) {
        // Any finished task resets failCount, so only an unbroken run of failures triggers the
        // restart below.
        if (task != null && task.isDone()) {
            failCount = 0;
            if (task instanceof SpeedCommand) {
                int value = ((SpeedCommand) task).getValue();
                // Speed is first in tasks, so the values sent with it were cached during the
                // previous pass. Nothing is sent until an RPM of 0 or more has arrived.
                if (value >= 0 && lastRpm >= 0) {
                    Logger.log(this, "lastSpeed:" + value + " lastRev:" + (lastRpm) + " lastOil:" + lastFuel + " lastVoltage:" + lastVoltage + " lastThrottlePosition:" + lastThrottle);
                    sendCarInfo(value, lastRpm, lastCoolant, lastFuel, lastVoltage, lastThrottle, lastLoad, lastIntake, lastPressure, -1);
                }
            } else if (task instanceof RpmCommand) {
                lastRpm = ((RpmCommand) task).getValue();
            } else if (task instanceof CoolantTempCommand) {
                lastCoolant = ((CoolantTempCommand) task).getValue();
            } else if (task instanceof FuelLevelCommand) {
                lastFuel = ((FuelLevelCommand) task).getValue();
            } else if (task instanceof VoltageCommand) {
                lastVoltage = ((VoltageCommand) task).getVoltage();
                // After a positive voltage, voltage is requested only on every 120th pass.
                if (lastVoltage > 0) {
                    sensorDivisor = 120;
                }
            } else if (task instanceof ThrottlePositionCommand) {
                lastThrottle = ((ThrottlePositionCommand) task).getValue();
            } else if (task instanceof MafCommand) {
                lastLoad = ((MafCommand) task).getValue();
            } else if (task instanceof IntakeAirTempCommand) {
                lastIntake = ((IntakeAirTempCommand) task).getValue();
            } else if (task instanceof IntakeManifoldPressureCommand) {
                lastPressure = ((IntakeManifoldPressureCommand) task).getValue();
            } else if (task instanceof AdaptiveTimingCommand) {
                AdaptiveTimingCommand command = (AdaptiveTimingCommand) task;
                // Header 0 is sent last in each pass (order 2, 3, 1, 0), so the config posted here
                // carries the latest stored values for the other three headers.
                if (command.getHeader() == 0) {
                    paramFloat0 = command.getPressure();
                    paramInt0 = command.getTemperature();
                    post(new ConfigPrimary()
                            .setLowerRatio(paramFloat0)
                            .setLowerLimit(paramInt0)
                            .setScaleRatio(paramFloat2)
                            .setScaleLimit(paramInt2)
                            .setOffsetRatio(paramFloat3)
                            .setOffsetLimit(paramInt3)
                            .setUpperRatio(paramFloat1)
                            .setUpperLimit(paramInt1));
                } else if (command.getHeader() == 1) {
                    paramFloat1 = command.getPressure();
                    paramInt1 = command.getTemperature();
                } else if (command.getHeader() == 2) {
                    paramFloat2 = command.getPressure();
                    paramInt2 = command.getTemperature();
                } else if (command.getHeader() == 3) {
                    paramFloat3 = command.getPressure();
                    paramInt3 = command.getTemperature();
                }
                // Once all four headers report a pressure of 0 or more, adaptive timing drops to
                // every 60th pass. Because pollCount is bumped right after header 2 is checked,
                // headers 3, 1 and 0 go out on the pass where header 2 moves the count from 59 to
                // 60. Header 2 itself goes out on the following pass.
                if (paramFloat0 >= 0 && paramFloat1 >= 0 && paramFloat2 >= 0 && paramFloat3 >= 0) {
                    pollDivisor = 60;
                }
            } else if (task instanceof TroubleCodesCommand) {
                // After a successful read, codes are not requested again until the next enable.
                hasError = true;
                TroubleCodesCommand command = (TroubleCodesCommand) task;
                sendErrorCodes(command.getCodes());
                Logger.log(this, "SGetError:" + Arrays.toString(command.getCodes()));
            }
        } else if (task != null && !task.isDone()) {
            if (task instanceof TroubleCodesCommand) {
                // The third failed code read gives up on codes, which lets the sensor loop start.
                errorCount++;
                if (errorCount > 2) {
                    hasError = true;
                }
            } else {
                // Only speed failures are counted. More than 10 of them with no success in between
                // reset the runner through onAttached.
                if (task instanceof SpeedCommand) {
                    failCount++;
                }
                if (failCount > 10) {
                    failCount = 0;
                    Logger.log(this, "连接异常，重启OBD");
                    onAttached();
                }
                Logger.log(this, "!!!!task error:" + task);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            // Each enable starts its own polling thread, so setEnabled returns at once.
            new Thread(() -> {
                polling = true;
                pollDivisor = 1;
                sensorDivisor = 1;
                errorCount = 0;
                // When SDATA_OBD_CHECK_ERROR_CODE is off (the default), hasError starts true and
                // the trouble-code step is skipped.
                hasError = !PrefUtils.getBoolean("SDATA_OBD_CHECK_ERROR_CODE", false);
                sendCarInfo(-1, -1, -40, -1, 0d, -1, -1, -40, -1, -1);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (polling) {
                    // A pass moves on to codes or sensors only when every setup task reports done;
                    // until then, each one not yet done is sent again.
                    boolean finishedPollTasks = true;
                    for (Task task : pollTasks) {
                        if (!polling) {
                            break;
                        }
                        if (!task.isDone()) {
                            finishedPollTasks = false;
                            sendTask(task);
                        }
                    }
                    // While codes are still wanted, a pass sends one TroubleCodesCommand and no
                    // sensor commands.
                    if (polling && finishedPollTasks && !hasError) {
                        sendTask(new TroubleCodesCommand());
                    } else if (polling && finishedPollTasks) {
                        for (Task task : tasks) {
                            if (!polling) {
                                break;
                            }
                            // An ObdCommand whose failure count is above 30 is left out of later
                            // passes.
                            if (task instanceof ObdCommand && ((ObdCommand) task).getFailureCount() > 30) {
                                continue;
                            }
                            try {
                                if (task instanceof AdaptiveTimingCommand) {
                                    // For type 5, adaptive timing is sent only when
                                    // SDATA_OBD_YJ_NET_HAVE_TP is set. Type 1, the other type that
                                    // carries these commands, always sends them.
                                    if (type != 5 || PrefUtils.getBoolean("SDATA_OBD_YJ_NET_HAVE_TP", false)) {
                                        if (pollCount % pollDivisor == 0) {
                                            sendTask(task);
                                        }
                                        if (((AdaptiveTimingCommand) task).getHeader() == 2) {
                                            pollCount++;
                                        }
                                    }
                                } else if (task instanceof VoltageCommand) {
                                    // For example, with sensorDivisor at 120, voltage goes out
                                    // when sensorCount is 0, 120, 240 and so on.
                                    if (sensorCount % sensorDivisor == 0) {
                                        sendTask(task);
                                    }
                                    sensorCount++;
                                } else {
                                    sendTask(task);
                                }
                            } catch (Exception e) {
                                // Any exception while sending stops polling and resets the runner,
                                // after which the thread leaves its loops.
                                polling = false;
                                onAttached();
                            }
                        }
                    }
                }
            }).start();
        } else {
            // Clearing polling ends the thread at its next check, and resetting the setup tasks
            // makes the next enable run them again.
            polling = false;
            for (Task task : pollTasks) {
                task.reset();
            }
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public UUID getServiceUuid() {
        // Types 1, 2 and 5 use service FFE0 with FFE1 for both write and notify. Other types use
        // FFF0 with FFF1 for write and FFF2 for notify, all in the Bluetooth base UUID form.
        if (type == 5 || type == 2 || type == 1) {
            return UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
        }
        return UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
    }

    @Override
    public UUID getWriteUuid() {
        if (type == 5 || type == 2 || type == 1) {
            return UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
        }
        return UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
    }

    @Override
    public UUID getNotifyUuid() {
        if (type == 5 || type == 2 || type == 1) {
            // UUID.fromString ignores case, so this is the same characteristic as the write UUID.
            return UUID.fromString("0000ffe1-0000-1000-8000-00805F9B34FB");
        }
        return UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");
    }

    @Override
    public void sendTask(Task task) {
        synchronized (LOCK) {
            // Dropping any unfinished fragment keeps it from prefixing the reply to this command.
            // The task is reset because the polling loop resends the same task objects on every
            // pass.
            responseBuffer = "";
        }
        Logger.log(this, "runTask:" + task.getName());
        task.reset();
        super.sendTask(task);
    }

    @Override
    public void refresh() {
        super.refresh();
        // shutdownNow interrupts running reply handlers and drops queued ones, after the base
        // class has unregistered and reset the runner.
        executor.shutdownNow();
    }

}
