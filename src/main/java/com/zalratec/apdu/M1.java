/*
 * Builds the byte arrays for M1 card commands: each method checks its arguments, throws an
 * Exception with a message on any out-of-range value, and otherwise joins a fixed header constant
 * with the caller's bytes by System.arraycopy. Block numbers are limited to 0–63; the write and
 * value methods also refuse block 0 and every fourth block (3, 7, 11, …). Only the command bytes
 * are built here; sending them and reading the reply happen elsewhere.
 */
package com.zalratec.apdu;

/**
 * M1 卡的 APDU 指令构造
 */
public class M1 implements CardApdu {


    /**
     * A fixed 5-byte command with no parameters; getReadNoApdu returns this array unchanged.
     */
    public static final byte[] READ_NO_APDU = {(byte) 0xFF, (byte) 0xCA, 0x00, 0x00, 0x00};
    /**
     * 装载密钥
     */
    public static final byte[] LOAD_AUTHENTICATION_APDU = {(byte) 0xFF, (byte) 0x82};
    /**
     * 验证密钥
     */
    public static final byte[] AUTHENTICATION_APDU = {(byte) 0xFF, (byte) 0x86, 0, 0, 0x05, 0x01, 0};
    /**
     * 读卡
     */
    public static final byte[] READ_BLOCKS_APDU = {(byte) 0xFF, (byte) 0xB0, 0};
    /**
     * 写卡
     */
    public static final byte[] UPDATE_BLOCKS_APDU = {(byte) 0xFF, (byte) 0xD6, 0};

    /**
     * 值操作
     */
    public static final byte[] VALUE_BLOCK_OPERATION = {(byte) 0xFF, (byte) 0xD7, 0};

    /**
     * 读值块
     */
    public static final byte[] READ_VALUE_BLOCK = {(byte) 0xFF, (byte) 0xB1, 0};

    /**
     * 复制值块
     */
    public static final byte[] COPY_VALUE_BLOCK = {(byte) 0xFF, (byte) 0xD7, 0};

    @Override
    public byte[] getReadNoApdu()  {
        return READ_NO_APDU;
    }

    /**
     * Layout: FF 82, keyLocation, keyType, the length byte 6, then the 6 key bytes, giving 11
     * bytes in all; a key whose length is not 6 is rejected before copying.
     */
    @Override
    public byte[] getLoadAuthentication(byte keyLocation, byte keyType, byte[] key) throws Exception {

        byte[] keyLength = new byte[]{6};
        byte[] data = {keyLocation, keyType};
        if ((key != null) && (key.length != 6)) {
            throw new Exception("密钥长度为6位");
        }

        byte[] command = new byte[LOAD_AUTHENTICATION_APDU.length + data.length + keyLength.length + key.length];
        System.arraycopy(LOAD_AUTHENTICATION_APDU, 0, command, 0, LOAD_AUTHENTICATION_APDU.length);
        System.arraycopy(data, 0, command, LOAD_AUTHENTICATION_APDU.length, data.length);
        System.arraycopy(keyLength, 0, command, LOAD_AUTHENTICATION_APDU.length + data.length, keyLength.length);
        System.arraycopy(key, 0, command, LOAD_AUTHENTICATION_APDU.length + data.length + keyLength.length, key.length);
        return command;
    }

    /**
     * Appends block, key type and key slot to the 7-byte header for a 10-byte command. Java bytes
     * are signed, so the < 0 test also rejects raw values 0x80–0xFF.
     */
    @Override
    public byte[] getAuthentication(byte blocks, byte keyType, byte keyStoreSite) throws Exception {
        if ((blocks < 0) || (blocks > 63)) {
            throw new Exception("块超出卡限制");
        }

        if (keyType != 0x60 && keyType != 0x61) {
            throw new Exception("参数异常");
        }

        if ((keyStoreSite < 0) || (keyStoreSite > 32)) {
            throw new Exception("参数异常");
        }

        byte[] data = {blocks, keyType, keyStoreSite};
        byte[] command = new byte[AUTHENTICATION_APDU.length + data.length];
        System.arraycopy(AUTHENTICATION_APDU, 0, command, 0, AUTHENTICATION_APDU.length);
        System.arraycopy(data, 0, command, AUTHENTICATION_APDU.length, data.length);

        return command;
    }

    /**
     * Produces FF B0 00, block, length: 5 bytes. Only 16, 32 or 48 pass the length check, so the
     * cast to byte never overflows.
     */
    @Override
    public byte[] getReadBlock(byte blocks, int length) throws Exception {
        if ((blocks < 0) || (blocks > 63)) {
            throw new Exception("块超出卡限制");
        }

        if ((length % 16 != 0) || (length < 16) || (length > 48)) {
            throw new Exception("读取长度为16的倍数，最多读取48位");
        }

        byte[] data = {blocks, (byte) length};
        byte[] command = new byte[READ_BLOCKS_APDU.length + data.length];
        System.arraycopy(READ_BLOCKS_APDU, 0, command, 0, READ_BLOCKS_APDU.length);
        System.arraycopy(data, 0, command, READ_BLOCKS_APDU.length, data.length);
        return command;
    }

    @Override
    public byte[] getUpdateBlock(byte blocks, int length, byte[] data) throws Exception {
        if ((blocks < 0) || (blocks > 63)) {
            throw new Exception("块超出卡限制");
        }

        // Masking with 0xff gives the unsigned value; the range check above already keeps it
        // within 0–63.
        int tempBlocks = blocks & 0xff;
        if (tempBlocks == 0) {
            throw new Exception("不能写入0块");
        }

        // (block + 1) % 4 is 0 only for blocks 3, 7, 11 …, which are refused; otherwise the result
        // is the block's 1-based position in its sector, e.g. block 5 gives 2.
        tempBlocks = (tempBlocks + 1) % 4;
        if (tempBlocks == 0) {
            throw new Exception("不能写入密码块");
        }


        if ((length % 16 != 0) || (length < 16) || (length > 48)) {
            throw new Exception("写入长度为16的倍数，最多写入48位");
        }

        if (data.length > length) {
            throw new Exception("写入数据超出写入长度");
        }


        // Limits the write to the blocks left before the sector's last block: block 4 (position 1)
        // allows 3 × 16 = 48 bytes, block 5 allows 32, and block 6 allows 16, so 48 bytes from
        // block 5 are rejected.
        if (length > ((4 - tempBlocks) * 16)) {
            throw new Exception("写入数据超出当前扇区");
        }


        // Copies the data and fills the rest with zeros up to length, so 10 bytes with length 16
        // leave six trailing zeros.
        byte[] newData = new byte[length];
        for (int i = 0; i < newData.length; i++) {
            if (i < data.length) {
                newData[i] = data[i];

                continue;
            }

            newData[i] = 0;
        }


        // Layout: FF D6 00, block, length, then the padded data, so the command is 5 + length
        // bytes.
        byte[] command = new byte[UPDATE_BLOCKS_APDU.length + 2 + newData.length];
        System.arraycopy(UPDATE_BLOCKS_APDU, 0, command, 0, UPDATE_BLOCKS_APDU.length);
        System.arraycopy(new byte[]{blocks, (byte) length}, 0, command, UPDATE_BLOCKS_APDU.length, 2);
        System.arraycopy(newData, 0, command, UPDATE_BLOCKS_APDU.length + 2, newData.length);
        return command;
    }

    /**
     * Applies the same block rules as getUpdateBlock, then accepts only operation types 0x00–0x02
     * and exactly 4 data bytes.
     */
    @Override
    public byte[] getValueBlockOp(byte blocks, byte type, byte[] data) throws Exception {

        if ((blocks < 0) || (blocks > 63)) {
            throw new Exception("块超出卡限制");
        }

        int tempBlocks = blocks & 0xff;
        // Tests blocks rather than tempBlocks; both give the same result here, because 0 masks to
        // 0.
        if (blocks == 0) {
            throw new Exception("不能写入0块");
        }

        tempBlocks = (tempBlocks + 1) % 4;
        if (tempBlocks == 0) {
            throw new Exception("不能写入密码块");
        }

        if (type != 0x00 && type != 0x01 && type != 0x02) {
            throw new Exception("操作超出范围");
        }

        if ((data == null) || (data.length != 4)) {
            throw new Exception("操作值超出范围");
        }

        // The 0x05 equals the count of bytes that follow it: the type byte plus the 4 data bytes.
        // The full command is FF D7 00, block, 05, type and data, 10 bytes in all.
        byte[] tempData = {blocks, 0x05, type};
        byte[] command = new byte[VALUE_BLOCK_OPERATION.length + tempData.length + data.length];
        System.arraycopy(VALUE_BLOCK_OPERATION, 0, command, 0, VALUE_BLOCK_OPERATION.length);
        System.arraycopy(tempData, 0, command, VALUE_BLOCK_OPERATION.length, tempData.length);
        System.arraycopy(data, 0, command, VALUE_BLOCK_OPERATION.length + tempData.length, data.length);

        return command;
    }

    /**
     * Produces the 6-byte command FF B1 00, block, 04; only the block range is checked, so block 0
     * and every fourth block are allowed here.
     */
    @Override
    public byte[] getReadValueBlock(byte blocks) throws Exception {
        if ((blocks < 0) || (blocks > 63)) {
            throw new Exception("块超出卡限制");
        }

        byte[] tempData = {blocks, 0x04};
        byte[] command = new byte[READ_VALUE_BLOCK.length + tempData.length];
        System.arraycopy(READ_VALUE_BLOCK, 0, command, 0, READ_VALUE_BLOCK.length);
        System.arraycopy(tempData, 0, command, READ_VALUE_BLOCK.length, tempData.length);
        return command;
    }
}
